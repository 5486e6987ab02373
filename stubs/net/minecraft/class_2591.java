// Stand-in for Minecraft 1.21.1's BlockEntityType (not the game's code): the registered kind of a block entity.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
