// Stand-in for Minecraft 1.21.1's Registry (not the game's code): ids for the game's objects.
package net.minecraft;

public interface class_2378<T> {
    class_2960 method_10221(T value);
    T method_10223(class_2960 id);
    int method_10206(T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { ((class_2370<V>) registry).add(id, value); return value; }
}
