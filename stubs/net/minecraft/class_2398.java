// Stand-in for Minecraft 1.21.1's ParticleTypes (not the game's code): the laser's spark.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_29644 = new class_2400(false);

    private class_2398() {}
}
