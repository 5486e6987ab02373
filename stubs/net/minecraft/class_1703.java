// Stand-in for Minecraft 1.21.1's ScreenHandler (not the game's code): the slots and values of an open screen.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;

    protected class_1703(@Nullable class_3917<?> type, int syncId) { field_7763 = syncId; }
    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }
    protected void method_17360(class_3913 properties) {}
    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }
    public abstract boolean method_7597(class_1657 player);
    public abstract class_1799 method_7601(class_1657 player, int slot);
    public boolean method_7604(class_1657 player, int id) { return false; }

    /**
     * Moves stack into the slots from start to end (backwards when fromLast): first onto matching
     * stacks, then into empty slots that accept it, up to each slot's max count. True when any moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 current = slot.method_7677();
                if (pass == 0 && !current.method_7960() && class_1799.method_31577(current, stack)) {
                    int amount = Math.min(stack.method_7947(), slot.method_7676(current) - current.method_7947());
                    if (amount <= 0) continue;
                    current.method_7933(amount); stack.method_7934(amount); slot.method_7668(); moved = true;
                } else if (pass == 1 && current.method_7960() && slot.method_7680(stack)) {
                    int amount = Math.min(stack.method_7947(), slot.method_7676(stack));
                    slot.method_53512(stack.method_46651(amount)); stack.method_7934(amount); moved = true;
                }
            }
        }
        return moved;
    }
}
