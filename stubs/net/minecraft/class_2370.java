// Stand-in for Minecraft 1.21.1's SimpleRegistry (not the game's code): keeps ids both ways.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<T> rawIds = new ArrayList<>();

    public class_2960 method_10221(T value) { return ids.get(value); }
    public T method_10223(class_2960 id) { return byId.get(id); }
    public int method_10206(T value) { return rawIds.indexOf(value); }
    public void add(class_2960 id, T value) {
        // Only a repeated id is refused here; a repeated value is accepted, whereas Minecraft's
        // registry throws.
        if (byId.containsKey(id)) throw new IllegalStateException("Already registered: " + id);
        byId.put(id, value); ids.put(value, id); rawIds.add(value);
    }
}
