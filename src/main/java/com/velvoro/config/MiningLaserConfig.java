/*
 * Holds the mining laser's settings in a static Values object that starts as built-in defaults and
 * is replaced when load reads a JSON file from the Fabric config directory. load parses the file,
 * adds any default fuel entries it lacks, clamps the per-tick obliteration count and writes the
 * result back, so the file lists every current key. Any failure falls back to defaults. fuelTicks
 * reads the fuels map by registry id, so it returns file-set values only after load has run.
 */
package com.velvoro.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvoro.MiningLaserMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class MiningLaserConfig {
    private static final Gson GSON =
            new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH;

    static {
        PATH = FabricLoader.getInstance().getConfigDir().resolve("velvoro.json");
    }

    /**
     * Public and mutable; load assigns a new instance, so code that keeps a reference to an
     * earlier Values won't see reloaded settings.
     */
    public static Values values = defaults();

    public static final class Values {
        public boolean generateAtBedrock = false;
        public boolean drainLiquids = true;
        public boolean obliterateLiquidSources = true;
        /** Liquid sources erased per tick; clamped to at least zero on load. */
        public int sourceObliterationBlocksPerTick = 128;
        public int fluidCapacityBuckets = 16;
        public int range = 32;
        public float entityDamage = 5F;
        /**
         * Maps item id strings to fuel ticks; insertion order is kept, so the defaults are written
         * in the order they are listed.
         */
        public Map<String, Integer> fuels = new LinkedHashMap<>();
    }

    private static Values defaults() {
        Values defaults = new Values();
        defaults.fuels.put(
                "minecraft:lava_bucket", 20_000);
        defaults.fuels.put("minecraft:coa"
                + "l", 1_600);
        defaults.fuels.put(
                "minecraft:charcoal", 1_600);
        defaults.fuels.put(
                "minecraft:coal_block", 16_000);
        defaults.fuels.put(
                "minecraft:blaze_rod", 2_400);
        return defaults;
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                values = GSON.fromJson(
                        Files.readString(PATH),
                        Values.class);
            }
            // An empty file parses to null, and a file that sets fuels to null leaves the map
            // null; in either case the parsed values are discarded.
            if (values == null || values.fuels == null) {
                values = defaults();
            } else {
                Values defaults = defaults();
                // putIfAbsent keeps the file's tick values and re-adds only missing default ids,
                // so a default fuel can be changed in the file but not removed.
                defaults.fuels.forEach(
                        values.fuels::putIfAbsent);
            }
            values.sourceObliterationBlocksPerTick =
                    Math.max(0, values
                            .sourceObliterationBlocksPerTick);
            // The write happens on every load; if it fails, the catch also replaces values that
            // were read successfully with defaults.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(values));
        } catch (IOException | RuntimeException e) {
            MiningLaserMod.LOGGER.error(
                    "Could not load mining laser "
                            + "config; defaults will be "
                            + "used", e);
            values = defaults();
        }
    }

    public static int fuelTicks(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Unlisted items give 0, while minecraft:coal gives 1600 with the default settings.
        return values.fuels.getOrDefault(
                id.toString(), 0);
    }
}
