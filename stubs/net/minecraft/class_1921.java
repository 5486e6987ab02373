// Stand-in for Minecraft 1.21.1's RenderLayer (not the game's code): how a texture is drawn.
package net.minecraft;

public class class_1921 {
    private class_1921() {}
    public static class_1921 method_23578(class_2960 texture) { return new class_1921(); }
    public static class_1921 method_55252(class_2960 texture) { return new class_1921(); }
}
