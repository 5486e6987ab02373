// Stand-in for Minecraft 1.21.1's RedstoneBlock (not the game's code): powers the blocks beside it.
package net.minecraft;

public class class_2436 extends class_2248 {
    public class_2436(class_4970.class_2251 settings) { super(settings); }
}
