// Stand-in for Minecraft 1.21.1's SoundEvents (not the game's code): the laser's hum.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15045 = new class_3414();

    private class_3417() {}
}
