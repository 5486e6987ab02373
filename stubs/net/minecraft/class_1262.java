// Stand-in for Minecraft 1.21.1's Inventories (not the game's code): stack helpers and saving by slot.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    private class_1262() {}

    /**
     * A slot outside the list throws here, unlike the game, which returns the empty stack.
     */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        class_1799 stack = stacks.get(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_46651(Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        return taken;
    }
    public static class_1799 method_5428(List<class_1799> stacks, int slot) { return stacks.set(slot, class_1799.field_8037); }
    /**
     * Saves a compound keyed by slot index, unlike the game's list of stacks tagged with a Slot
     * byte.
     */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2487 items = new class_2487();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            entry.method_10569("count", stack.method_7947());
            items.method_10566(String.valueOf(i), entry);
        }
        nbt.method_10566("Items", items);
        return nbt;
    }
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2487 items = nbt.method_10562("Items");
        for (int i = 0; i < stacks.size(); i++) {
            class_2487 entry = items.method_10562(String.valueOf(i));
            class_1792 item = entry.method_10545("id") ? class_7923.field_41178.method_10223(class_2960.method_60654(entry.method_10558("id"))) : null;
            if (item != null) stacks.set(i, new class_1799(item, entry.method_10550("count")));
        }
    }
}
