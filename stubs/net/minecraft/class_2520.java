// Stand-in for Minecraft 1.21.1's NbtElement (not the game's code).
package net.minecraft;

public interface class_2520 {
}
