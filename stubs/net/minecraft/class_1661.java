// Stand-in for Minecraft 1.21.1's PlayerInventory (not the game's code): the 36 main slots, hotbar first.
package net.minecraft;

public class class_1661 extends class_1277 {
    public class_1661(class_1657 player) { super(36); }
}
