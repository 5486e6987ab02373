// Stand-in for Minecraft 1.21.1's LivingEntity (not the game's code): damage lowers its health; with none left it is not alive.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private float health = 20f;

    protected class_1309(class_1937 world) { super(world); }
    public float method_6032() { return health; }
    @Override public boolean method_5643(class_1282 source, float amount) { health = Math.max(0f, health - amount); return true; }
    @Override public boolean method_5805() { return super.method_5805() && health > 0f; }
}
