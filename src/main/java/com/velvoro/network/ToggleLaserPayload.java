/*
 * Defines the field-free toggle request registered as client-to-server: a single INSTANCE, an ID
 * built from MiningLaserMod.id("toggle_laser"), and a codec built from INSTANCE alone.
 */
package com.velvoro.network;

import com.velvoro.MiningLaserMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ToggleLaserPayload() implements class_8710 {
    public static final ToggleLaserPayload INSTANCE = new ToggleLaserPayload();
    public static final class_8710.class_9154<ToggleLaserPayload> ID =
            new class_8710.class_9154<>(MiningLaserMod.id("toggle_laser"));
    public static final class_9139<class_9129, ToggleLaserPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    /**
     * Returns the same ID that LaserNetworking registers the codec and the receiver under.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
