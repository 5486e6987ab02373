// Stand-in for Minecraft 1.21.1's Blocks (not the game's code): the vanilla blocks the mod names, each with its item.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", 0f);
    public static final class_2248 field_9987 = register("bedrock", -1f);
    public static final class_2248 field_27115 = register("tinted_glass", 0.3f);

    private class_2246() {}

    private static class_2248 register(String name, float hardness) {
        class_2248 block = new class_2248(class_4970.class_2251.method_9637().method_9629(hardness, hardness));
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name), block);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
