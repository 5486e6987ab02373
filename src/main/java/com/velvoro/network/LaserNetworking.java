/*
 * Registers the client-to-server toggle payload and a global server receiver that flips a mining
 * laser for the player who sent it. The receiver asks findControlledLaser for a target. A null
 * result ends the handler with no reply to the player. Otherwise the state returned by
 * toggleEnabled picks the enabled or disabled message key, which is shown through method_7353.
 */
package com.velvoro.network;

import com.velvoro.MiningLaserMod;
import com.velvoro.block.entity.MiningLaserBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public final class LaserNetworking {
    private LaserNetworking() {}

    public static void initialize() {
        PayloadTypeRegistry.playC2S().register(ToggleLaserPayload.ID, ToggleLaserPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ToggleLaserPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            MiningLaserBlockEntity laser = findControlledLaser(player);
            if (laser == null) {
                return;
            }

            boolean enabled = laser.toggleEnabled();
            player.method_7353(class_2561.method_43471(enabled
                    ? "message.velvoro.enabled"
                    : "message.velvoro.disabled"), true);
        });
    }

    /**
     * Searches in a fixed order and returns the first MiningLaserBlockEntity found. It first
     * checks around the method_5854() entity when that entity's method_5752() contains
     * "velvoro_turret", scanning the positions class_2338.method_25996 yields with extents 2, 2, 2
     * around its method_24515(). Only after that does it try the method_5745 hit.
     */
    private static MiningLaserBlockEntity findControlledLaser(class_3222 player) {
        if (player.method_5854() != null
                && player.method_5854().method_5752().contains("velvoro_turret")) {
            for (class_2338 candidate : class_2338.method_25996(
                    player.method_5854().method_24515(), 2, 2, 2)) {
                class_2586 candidateEntity =
                        player.method_51469().method_8321(candidate);
                if (candidateEntity instanceof MiningLaserBlockEntity laser) {
                    return laser;
                }
            }
        }

        // Fallback path: only a class_3965 result is examined, and any other hit type falls
        // through to null.
        class_239 hit = player.method_5745(6.0D, 0.0F, false);
        if (hit instanceof class_3965 blockHit) {
            class_2338 target = blockHit.method_17777();
            class_2586 blockEntity = player.method_51469().method_8321(target);
            if (blockEntity instanceof MiningLaserBlockEntity laser) {
                return laser;
            }
            // When the hit block has no laser entity but its state matches MINING_LASER_EMITTER,
            // the entity is looked up at target.method_10074() instead, so aiming at that emitter
            // block still finds the laser.
            if (player.method_51469().method_8320(target)
                    .method_27852(MiningLaserMod.MINING_LASER_EMITTER)) {
                blockEntity = player.method_51469().method_8321(target.method_10074());
                if (blockEntity instanceof MiningLaserBlockEntity laser) {
                    return laser;
                }
            }
        }

        return null;
    }
}
