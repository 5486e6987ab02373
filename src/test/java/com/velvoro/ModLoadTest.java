/*
 * Tests that starting the mod fills every registry and writes a config file, and that
 * MiningLaserConfig.load keeps values from an existing file, adds missing fuels, clamps the drain
 * budget, and falls back to defaults on broken JSON. Each test deletes the file afterwards and
 * reloads, so the next test starts from defaults.
 */
package com.velvoro;

import static org.junit.jupiter.api.Assertions.*;

import com.velvoro.config.MiningLaserConfig;
import com.velvoro.example.LaserExample;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * The config file lives in the loader's config directory as velvoro.json.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("velvoro.json");

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        MiningLaserConfig.load();
    }

    @Test
    void entrypointsRegisterEverythingAndLoadTheConfig() throws Exception {
        Files.deleteIfExists(FILE);
        // Deleting the file first makes load write a fresh default file, checked below.
        LaserExample.start();
        for (String block : new String[] {"mining_laser", "mining_laser_emitter"}) {
            assertNotNull(class_7923.field_41175.method_10223(MiningLaserMod.id(block)));
        }
        for (String item : new String[] {"mining_laser", "mining_laser_emitter", "width_upgrade", "speed_upgrade", "storage_upgrade", "length_upgrade"}) {
            assertNotNull(class_7923.field_41178.method_10223(MiningLaserMod.id(item)), item);
        }
        // The registries hold the same instances as the fields, not copies.
        assertSame(MiningLaserMod.MINING_LASER_BLOCK_ENTITY, class_7923.field_41181.method_10223(MiningLaserMod.id("mining_laser")));
        assertSame(MiningLaserMod.MINING_LASER_SCREEN_HANDLER, class_7923.field_41187.method_10223(MiningLaserMod.id("mining_laser")));
        MiningLaserConfig.load();
        assertTrue(Files.readString(FILE).contains("\"minecraft:blaze_rod\": 2400"));
    }

    @Test
    void configKeepsUserValuesAddsMissingFuelsAndClampsTheBudget() throws Exception {
        // Hand-written file with one user fuel and a negative drain budget.
        Files.writeString(FILE, "{\"range\": 10, \"sourceObliterationBlocksPerTick\": -4, \"fuels\": {\"minecraft:coal\": 7}}");
        MiningLaserConfig.load();
        assertEquals(10, MiningLaserConfig.values.range);
        // The negative budget of -4 is clamped to 0.
        assertEquals(0, MiningLaserConfig.values.sourceObliterationBlocksPerTick);
        assertEquals(7, MiningLaserConfig.fuelTicks(LaserExample.COAL));
        // The lava bucket, missing from the file, is filled in with its default 20000 ticks and
        // written back.
        assertEquals(20_000, MiningLaserConfig.fuelTicks(class_1802.field_8187));
        // The empty bucket is not a fuel, so it gets 0 ticks.
        assertEquals(0, MiningLaserConfig.fuelTicks(class_1802.field_8550));
        assertTrue(Files.readString(FILE).contains("\"minecraft:lava_bucket\": 20000"));
    }

    @Test
    void brokenConfigGivesDefaults() throws Exception {
        // Truncated JSON makes the whole file fall back to defaults, including range.
        Files.writeString(FILE, "{\"range\": 10, ");
        MiningLaserConfig.load();
        assertEquals(32, MiningLaserConfig.values.range);
        assertEquals(1_600, MiningLaserConfig.fuelTicks(LaserExample.COAL));
    }
}
