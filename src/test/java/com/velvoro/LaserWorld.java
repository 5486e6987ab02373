/*
 * Test fixture that starts the mod and builds a server world with a laser base at BASE and its
 * emitter directly above. Helpers place blocks, read states, load coal and a redstone block, run
 * world ticks, add players and use a block as a player would. Tests read the block entity through
 * the laser field, captured once in the constructor.
 */
package com.velvoro;

import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.example.LaserExample;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/** A server world, with the mod loaded as the example loads it, and a laser at BASE facing north under its emitter. */
public final class LaserWorld {
    /**
     * The base sits at the origin at y 64, so the emitter and the tunnel are at y 65.
     */
    public static final class_2338 BASE = new class_2338(0, 64, 0);
    public final class_3218 world = new class_3218(new MinecraftServer());
    public final MiningLaserBlockEntity laser;

    public LaserWorld() {
        try {
            // Starting the mod must come first, since the blocks placed below come from the
            // registered mod.
            LaserExample.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        set(BASE, MiningLaserMod.MINING_LASER);
        set(BASE.method_10084(), MiningLaserMod.MINING_LASER_EMITTER);
        // Placing the base block created the block entity read here.
        laser = (MiningLaserBlockEntity) world.method_8321(BASE);
    }

    /** The tunnel's n-th block north of the emitter. */
    public static class_2338 ahead(int n) { return BASE.method_10084().method_10079(class_2350.field_11043, n); }
    /**
     * Places the block's default state, so a base placed this way starts unpowered.
     */
    public void set(class_2338 pos, class_2248 block) { world.method_8501(pos, block.method_9564()); }
    public class_2680 state(class_2338 pos) { return world.method_8320(pos); }
    /**
     * Replaces the fuel slot rather than adding to it, and puts a redstone block south of the
     * base.
     */
    public void fuelAndPower(int coal) {
        laser.method_5447(MiningLaserBlockEntity.FUEL_SLOT, new class_1799(LaserExample.COAL, coal));
        set(BASE.method_10093(class_2350.field_11035), LaserExample.REDSTONE_BLOCK);
    }
    /**
     * Each pass runs one full world tick; the supplier always says to keep ticking.
     */
    public void tick(int ticks) { for (int i = 0; i < ticks; i++) world.method_18765(() -> true); }
    public class_3222 player(double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.method_5814(x, y, z);
        world.method_8649(player);
        // The player is also added to the server's player list, so server-side lookups of players
        // can find them.
        world.method_8503().method_3760().method_14571().add(player);
        return player;
    }
    /**
     * Simulates a use on the block's centre with the hit face pointing up, going through the block
     * state as the game does.
     */
    public void use(class_3222 player, class_2338 pos) { state(pos).method_55781(world, player, new class_3965(pos.method_46558(), class_2350.field_11036, pos, false)); }
}
