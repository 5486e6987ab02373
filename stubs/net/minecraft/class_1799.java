// Stand-in for Minecraft 1.21.1's ItemStack (not the game's code): a count of one item; an empty stack reads as air.
package net.minecraft;

/**
 * A stack here carries only an item and a count, with no components, unlike Minecraft's ItemStack,
 * so stacks compare by item alone.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((Void) null);
    private final class_1792 item;
    private int count;

    private class_1799(Void unused) { item = null; }
    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item.method_8389(); this.count = count; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }
    public int method_7914() { return method_7909().method_7882(); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public class_1799 method_7972() { return method_46651(count); }
    public class_1799 method_46651(int count) { return method_7960() ? field_8037 : new class_1799(item, count); }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
