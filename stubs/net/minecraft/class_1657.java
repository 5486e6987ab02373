// Stand-in for Minecraft 1.21.1's PlayerEntity (not the game's code): inventory, open screen handler and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private int screenHandlerSyncId;
    public class_1703 field_7512;
    /** Stand-in only: what sendMessage would show the player, kept for a caller to read. */
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world) { super(world); }
    public class_1661 method_31548() { return inventory; }
    public OptionalInt method_17355(class_3908 factory) {
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
}
