// Stand-in for Minecraft 1.21.1's AbstractBlock (not the game's code): a block's settings and its hooks.
package net.minecraft;

/**
 * Here method_9536 does nothing, where the game drops a block entity whose block changes.
 */
public abstract class class_4970 implements class_1935 {
    final float hardness;
    class_1792 item;

    protected class_4970(class_2251 settings) { hardness = settings.hardness; }
    public class_1792 method_8389() { return item == null ? class_1802.field_8162 : item; }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.PASS; }
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    public static class class_2251 {
        private float hardness;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; return this; }
    }
}
