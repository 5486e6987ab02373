// Stand-in for Minecraft 1.21.1's ModelTransform (not the game's code): a part's pivot.
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = method_32090(0, 0, 0);

    private class_5603() {}
    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(); }
}
