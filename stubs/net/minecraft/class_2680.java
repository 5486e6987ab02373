// Stand-in for Minecraft 1.21.1's BlockState (not the game's code): a block with its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method_11657 call builds a new state, where the game returns its one shared state per set
 * of values; method_26215 holds only for field_10124, not the game's other air blocks.
 */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public class_2248 method_26204() { return block; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }
    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { return block.method_55766(this, world, hit.method_17777(), player, hit); }
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!method_28498(property)) throw new IllegalArgumentException("No property " + property + " on " + block);
        return (T) values.get(property);
    }
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
    /** Water and lava blocks hold their still fluid, a waterlogged state still water, anything else none. */
    public class_3610 method_26227() {
        if (block instanceof class_2404 fluidBlock) return fluidBlock.field_11279.method_15785();
        boolean waterlogged = method_28498(class_2741.field_12508) && method_11654(class_2741.field_12508);
        return (waterlogged ? class_3612.field_15910 : class_3612.EMPTY).method_15785();
    }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
