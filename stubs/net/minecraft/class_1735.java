// Stand-in for Minecraft 1.21.1's Slot (not the game's code): one inventory slot in a screen.
package net.minecraft;

public class class_1735 {
    private final int index;
    public final class_1263 field_7871;

    /**
     * x and y are dropped here, unlike Minecraft's Slot, which keeps them as screen coordinates.
     */
    public class_1735(class_1263 inventory, int index, int x, int y) { field_7871 = inventory; this.index = index; }
    public int method_34266() { return index; }
    public boolean method_7680(class_1799 stack) { return true; }
    public int method_7675() { return field_7871.method_5444(); }
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public void method_53512(class_1799 stack) { field_7871.method_5447(index, stack); method_7668(); }
    public void method_7668() { field_7871.method_5431(); }
    public boolean method_7682() { return true; }
}
