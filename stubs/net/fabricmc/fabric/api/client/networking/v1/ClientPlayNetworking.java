// Stand-in for Fabric API's ClientPlayNetworking (not Fabric's code): a sent payload reaches the
// server's receiver with the player that the host connected this client as.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static void send(class_8710 payload) {
        if (class_310.method_1551().field_1761 == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.receive(class_310.method_1551().field_1761.player, payload);
    }
}
