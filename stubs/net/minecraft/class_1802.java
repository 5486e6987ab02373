// Stand-in for Minecraft 1.21.1's Items (not the game's code): the vanilla items the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = class_2246.field_10124.method_8389();
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));

    private class_1802() {}

    private static class_1792 register(String name, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), item); }
}
