// Stand-in for Minecraft 1.21.1's MinecraftClient (not the game's code): the client and its link to the server.
package net.minecraft;

public class class_310 {
    private static final class_310 instance = new class_310();
    public class_636 field_1761;

    public static class_310 method_1551() { return instance; }
}
