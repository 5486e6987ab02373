// Stand-in for Minecraft 1.21.1's Position (not the game's code): a point in the world.
package net.minecraft;

public interface class_2374 {
    double method_10216();
    double method_10214();
    double method_10215();
}
