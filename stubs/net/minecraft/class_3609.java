// Stand-in for Minecraft 1.21.1's FlowableFluid (not the game's code): water or lava.
package net.minecraft;

public class class_3609 extends class_3611 {
}
