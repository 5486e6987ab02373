// Stand-in for Minecraft 1.21.1's DefaultedRegistry (not the game's code).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
