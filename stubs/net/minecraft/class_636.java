// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (not the game's code): sends the
// client's clicks to the server player that the host connected this client as.
package net.minecraft;

public class class_636 {
    /** Stand-in only: the server's player for this client. */
    public final class_3222 player;

    public class_636(class_3222 player) { this.player = player; }
    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = player.field_7512;
        if (handler != null && handler.field_7763 == syncId && handler.method_7597(player)) handler.method_7604(player, buttonId);
    }
}
