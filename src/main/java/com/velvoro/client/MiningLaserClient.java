/*
 * Client-side setup for the laser: registers the turret model layer, the block entity renderer,
 * the laser's screen and a toggle key. A client tick hook turns each press of that key into a
 * ToggleLaserPayload sent to the server, which decides which laser is meant.
 */
package com.velvoro.client;

import com.velvoro.MiningLaserMod;
import com.velvoro.client.render.MiningLaserBlockEntityRenderer;
import com.velvoro.network.ToggleLaserPayload;
import com.velvoro.screen.MiningLaserScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public final class MiningLaserClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The model layer is registered here so the renderer can look up its parts through its
        // factory context, as the renderer test does for yaw_cradle.
        EntityModelLayerRegistry.registerModelLayer(MiningLaserBlockEntityRenderer.MODEL_LAYER,
                MiningLaserBlockEntityRenderer::getTexturedModelData);
        // Binds the renderer to the block entity type registered in MiningLaserMod.
        class_5616.method_32144(MiningLaserMod.MINING_LASER_BLOCK_ENTITY, MiningLaserBlockEntityRenderer::new);
        // Pairs the screen handler type with its screen, so opening the handler on the client
        // shows MiningLaserScreen.
        class_3929.method_17542(MiningLaserMod.MINING_LASER_SCREEN_HANDLER, MiningLaserScreen::new);

        // The key's default code is the given InputUtil constant; its label and category come from
        // translation keys.
        class_304 toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.velvoro.toggle_laser", class_3675.field_31911, "category.velvoro"));
        // Each press asks the server to toggle the laser the player rides or looks at.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call consumes one queued press, so the loop sends one payload per press even
            // when several arrive in the same client tick.
            while (toggleKey.method_1436()) {
                ClientPlayNetworking.send(ToggleLaserPayload.INSTANCE);
            }
        });
    }
}
