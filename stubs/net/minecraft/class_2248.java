// Stand-in for Minecraft 1.21.1's Block (not the game's code): a kind of block with its default state.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        // Each property starts as FALSE, which fits only boolean ones, whereas Minecraft starts
        // each at its first allowed value.
        for (class_2769<?> property : builder.properties) values.put(property, Boolean.FALSE);
        defaultState = new class_2680(this, values);
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    /** One of the block's item, none for air. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        return state.method_26215() ? List.of() : List.of(new class_1799(state.method_26204()));
    }
    public static int method_9507(class_2680 state) { return class_7923.field_41175.method_10206(state.method_26204()); }
    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
