// Stand-in for Minecraft 1.21.1's SimpleParticleType (not the game's code).
package net.minecraft;

public class class_2400 implements class_2394 {
    public class_2400(boolean alwaysShow) {}
}
