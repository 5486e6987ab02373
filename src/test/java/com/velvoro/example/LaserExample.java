/*
 * Drives the mod without a game: start reads fabric.mod.json from the classpath and runs each
 * listed main entrypoint, then each client one, and main calls it before touching the mod's
 * blocks. main then writes block states straight into a fresh server world, fuels the laser before
 * powering it, ticks the world 80 times and reads the outcome back from the states north of the
 * emitter and from the laser's slots and numbered properties. The vanilla blocks and coal register
 * while the class initializes, before main runs.
 */
package com.velvoro.example;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvoro.MiningLaserMod;
import com.velvoro.block.MiningLaserBlock;
import com.velvoro.block.entity.MiningLaserBlockEntity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2404;
import net.minecraft.class_2436;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Does the host's part: runs the mod's entrypoints as the loader would, then builds a small world
 * with a tunnel of stone, a water source and bedrock north of a powered, fuelled laser, runs game
 * ticks and prints what the laser did.
 */
public final class LaserExample {
    /** Vanilla content the stand-ins do not hold, registered as the game would. */
    public static final class_2248 STONE = block("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6f)));
    /**
     * A fluid block over the still-water fluid, with the game's water strength of 100 for both
     * hardness and resistance.
     */
    public static final class_2248 WATER = block("water", new class_2404(class_3612.field_15910, class_4970.class_2251.method_9637().method_9629(100f, 100f)));
    public static final class_2248 REDSTONE_BLOCK = block("redstone_block", new class_2436(class_4970.class_2251.method_9637().method_9629(5f, 6f)));
    /**
     * Coal is only an item, so it goes straight into the item registry instead of through block(),
     * which would also register a block under the name.
     */
    public static final class_1792 COAL = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("coal"), new class_1792(new class_1792.class_1793()));
    /**
     * Read and set only inside the synchronized start, so the entrypoints run at most once per
     * class loader.
     */
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        class_3218 world = new class_3218(new MinecraftServer());
        class_2338 base = new class_2338(0, 64, 0);
        world.method_8501(base, MiningLaserMod.MINING_LASER.method_9564());
        // The emitter sits directly above the laser, so the tunnel is built on the emitter's row,
        // one block up from base.
        world.method_8501(base.method_10084(), MiningLaserMod.MINING_LASER_EMITTER.method_9564());
        class_2338 row = base.method_10084();
        // North is negative z, so with the row at (0, 65, 0) the stone fills (0, 65, -1) through
        // (0, 65, -6).
        for (int z = 1; z <= 6; z++) world.method_8501(row.method_10079(class_2350.field_11043, z), STONE.method_9564());
        // Water replaces the stone at offset 4, giving stone, stone, stone, water, stone, stone;
        // offset 7 stays unset and offset 8 gets bedrock.
        world.method_8501(row.method_10079(class_2350.field_11043, 4), WATER.method_9564());
        world.method_8501(row.method_10079(class_2350.field_11043, 8), class_2246.field_9987.method_9564());

        // The cast holds only if placing the laser block left a MiningLaserBlockEntity at base; a
        // null here fails later on the first call.
        MiningLaserBlockEntity laser = (MiningLaserBlockEntity) world.method_8321(base);
        laser.method_5447(MiningLaserBlockEntity.FUEL_SLOT, new class_1799(COAL, 2));
        // The redstone block goes on the laser's east face only after the fuel is in.
        world.method_8501(base.method_10093(class_2350.field_11034), REDSTONE_BLOCK.method_9564());

        // Eighty ticks are four seconds at the game's 20 ticks per second; the supplier answering
        // true lets each tick do all its work.
        for (int tick = 0; tick < 80; tick++) world.method_18765(() -> true);

        System.out.println("Mining laser at " + base + ", facing " + laser.getDirection().method_10151()
                + ", powered " + world.method_8320(base).method_11654(MiningLaserBlock.POWERED));
        // Offsets 1 to 8 cover the stone, the water, the unset offset 7 and the bedrock.
        for (int z = 1; z <= 8; z++) {
            class_2338 pos = row.method_10079(class_2350.field_11043, z);
            System.out.println("  " + pos + ": " + world.method_8320(pos));
        }
        System.out.print("Storage:");
        // For a start of s and n storage slots this visits slots s to s + n - 1, printing only the
        // non-empty ones.
        for (int slot = MiningLaserBlockEntity.STORAGE_START; slot < MiningLaserBlockEntity.STORAGE_START + laser.storageSlots(); slot++) {
            if (!laser.method_5438(slot).method_7960()) System.out.print(" [" + laser.method_5438(slot) + "]");
        }
        System.out.println();
        // Properties are read by index: 1 and 2 as burn ticks left and total, 4 and 5 below as
        // tank amount and capacity; the indexes must match the block entity's property order.
        System.out.println("Fuel slot: " + laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT) + ", burn ticks left: " + laser.properties().method_17390(1)
                + " of " + laser.properties().method_17390(2));
        System.out.println("Tank: " + laser.properties().method_17390(4) + " of " + laser.properties().method_17390(5) + " mB");
    }

    /** Reads fabric.mod.json and runs its main, then its client, entrypoints, once. */
    public static synchronized void start() throws Exception {
        if (started) return;
        // Set before any entrypoint runs, so one that throws is not retried by a later call.
        started = true;
        JsonObject mod;
        // With no fabric.mod.json on the classpath the stream is null and the reader's constructor
        // throws NullPointerException.
        try (InputStreamReader reader = new InputStreamReader(
                LaserExample.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new Gson().fromJson(reader, JsonObject.class);
        }
        // A manifest lacking the entrypoints object, or either array, fails with
        // NullPointerException here or in the loops below.
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each name must be a class with a public no-argument constructor implementing
        // ModInitializer; every main entrypoint finishes before any client one starts.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /**
     * Registers a block item under the same id first, then the block, and returns the block that
     * the registry now holds.
     */
    private static class_2248 block(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), new class_1747(block, new class_1792.class_1793()));
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name), block);
    }
}
