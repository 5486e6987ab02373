// Stand-in for Minecraft 1.21.1's Fluids (not the game's code). The mapping does not name the
// empty fluid, so it keeps its readable name.
package net.minecraft;

public final class class_3612 {
    public static final class_3611 EMPTY = register("empty", new class_3611() {});
    public static final class_3609 field_15910 = register("water", new class_3609());
    public static final class_3609 field_15908 = register("lava", new class_3609());

    private class_3612() {}

    private static <T extends class_3611> T register(String name, T fluid) { return class_2378.method_10230(class_7923.field_41173, class_2960.method_60656(name), fluid); }
}
