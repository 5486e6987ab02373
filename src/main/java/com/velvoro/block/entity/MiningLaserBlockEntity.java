/*
 * Runs a fuel-burning mining laser whose static tick method, on each server tick, reads redstone
 * power or a manual override, burns fuel, draws a particle beam that damages living entities in
 * its path, and after a speed-dependent cooldown mines one slice of a tunnel into internal storage
 * slots. The aim is either a fixed facing direction or a free vector copied from a player riding a
 * nearby tagged turret seat. Mining and liquid draining both step forward along that aim, using a
 * square cross-section in fixed mode and a traced voxel ray with a rotated slice in free-aim mode.
 * Drained source liquid goes into a fixed-capacity fluid tank, and a deduplicated,
 * per-tick-limited queue can spread draining through connected fluid. Inventory, aim, power mode,
 * fuel and tank contents are written to NBT and sent to clients when they change.
 */
package com.velvoro.block.entity;

import com.velvoro.MiningLaserMod;
import com.velvoro.block.MiningLaserBlock;
import com.velvoro.config.MiningLaserConfig;
import com.velvoro.item.LaserUpgradeItem;
import com.velvoro.screen.MiningLaserScreenHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.SingleFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SidedStorageBlockEntity;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2506;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Acts as the block's inventory, menu provider and sided fluid storage at once, so the screen
 * handler, hoppers and fluid pipes all see the same slots and tank.
 */
public final class MiningLaserBlockEntity extends class_2586 implements class_1263, class_3908, SidedStorageBlockEntity {
    public static final int FUEL_SLOT = 0;
    public static final int MATERIAL_SLOT = 1;
    public static final int WIDTH_SLOT = 2;
    public static final int SPEED_SLOT = 3;
    /**
     * This slot holds the storage upgrade, not items; harvested items start at STORAGE_START.
     */
    public static final int STORAGE_SLOT = 4;

    public static final int LENGTH_SLOT = 5;
    public static final int STORAGE_START = 6;

    /**
     * 33 slots are six control slots (0 to 5) plus 27 storage slots, which is the largest count
     * storageSlots() can return.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(33, class_1799.field_8037);
    private class_2350 direction = class_2350.field_11043;

    /**
     * Unit vector of the current aim; whenever it differs from direction's own vector,
     * usesFreeAim() switches mining to the ray-traced path.
     */
    private class_243 savedAim = class_243.method_24954(class_2350.field_11043.method_10163());

    private int fuelTicks;
    /**
     * fuelTotal keeps the burn length of the last consumed fuel item so the screen can show
     * progress against fuelTicks.
     */
    private int fuelTotal;
    private int mineCooldown;

    private int animationTick;

    /**
     * enabled decides activity only while manualRedstoneOverride is true; once toggleEnabled()
     * sets the override, redstone power is ignored.
     */
    private boolean enabled = true;
    private boolean manualRedstoneOverride;
    /**
     * Non-null only during ticks in which a player rides a turret seat, because updateTurretAim()
     * clears and rebuilds it every tick.
     */
    private class_243 turretAim;
    private UUID pendingTurretRider;
    /**
     * While batchingFluidUpdates is set, tank changes only set fluidChangedDuringBatch, so a tick
     * that drains many sources sends a single client sync.
     */
    private boolean batchingFluidUpdates;
    private boolean fluidChangedDuringBatch;
    /**
     * Copied from the config here and re-read at the start of every tick.
     */
    private boolean drainsLiquids = MiningLaserConfig.values.drainLiquids;
    private final Queue<SourceDrainTask> sourceDrainQueue = new ArrayDeque<>();
    /**
     * Holds the packed long of every position waiting in sourceDrainQueue so that a cell is queued
     * at most once; entries leave the set when their task is dequeued.
     */
    private final Set<Long> queuedSourceDrains = new HashSet<>();

    /**
     * Capacity is at least one bucket, in Fabric's 81,000-droplets-per-bucket unit; onFluidChanged
     * runs whenever a change to the tank is committed.
     */
    private final SingleFluidStorage fluidStorage = SingleFluidStorage.withFixedCapacity(
            Math.max(1, MiningLaserConfig.values.fluidCapacityBuckets) * 81_000L,
            this::onFluidChanged
    );

    /**
     * Six integers synced to the open screen; syncProperties() fills indices 0 to 5 every tick.
     */
    private final class_3913 properties = new class_3919(6);

    public MiningLaserBlockEntity(class_2338 pos, class_2680 state) {
        super(MiningLaserMod.MINING_LASER_BLOCK_ENTITY, pos, state);
    }

    public static void tick(class_3218 world, class_2338 pos, class_2680 state, MiningLaserBlockEntity laser) {
        // If the config flag changed since the last tick, the client copy of drainsLiquids is
        // resynced.
        boolean previouslyDrainedLiquids = laser.drainsLiquids;
        laser.drainsLiquids = MiningLaserConfig.values.drainLiquids;
        if (previouslyDrainedLiquids != laser.drainsLiquids) laser.syncToClient();
        // With the override set, the stored enabled flag wins; otherwise activity follows the
        // block's redstone input.
        boolean active = laser.manualRedstoneOverride ? laser.enabled : world.method_49803(pos);
        // The POWERED property is written only when it differs, which avoids a block update every
        // tick.
        if (state.method_11654(MiningLaserBlock.POWERED) != active) {
            world.method_8652(pos, state.method_11657(MiningLaserBlock.POWERED, active), 2);
        }

        // Counts even while inactive; it staggers the beam sparkles and spaces out the sound.
        laser.animationTick++;
        // Turret aim, pending mounts and screen properties are updated before the activity check,
        // so the seat keeps following its rider and the screen stays current while the laser is
        // off.
        laser.updateTurretAim(world, pos);
        laser.finishPendingTurretMount(world, pos);
        laser.syncProperties();
        if (!active) return;
        // Without fuel nothing below runs: no beam, no draining and no mining.
        if (!laser.ensureFuel()) return;

        // Each active tick burns one fuel tick, while liquid is drained and the beam drawn every
        // tick and mining waits for the cooldown.
        laser.fuelTicks--;
        laser.drainLiquidsInstantly(world, pos);
        laser.emitBeam(world, pos);
        if (--laser.mineCooldown <= 0) {
            // Speed level 0 gives 9 ticks between slices, level 1 gives 7 and level 3 gives 3;
            // level 4 and above clamp to 1.
            laser.mineCooldown = Math.max(1, 9 - laser.upgradeLevel(LaserUpgradeItem.Kind.SPEED) * 2);
            laser.mineTunnel(world, pos);
        }
        laser.method_5431();
    }

    /**
     * Consumes a new fuel item only once the current burn has run out. An item for which
     * MiningLaserConfig.fuelTicks returns zero or less is left in the slot, and the method reports
     * no fuel.
     */
    private boolean ensureFuel() {
        if (fuelTicks > 0) return true;
        class_1799 fuel = method_5438(FUEL_SLOT);
        int ticks = MiningLaserConfig.fuelTicks(fuel.method_7909());
        if (ticks <= 0) return false;
        boolean lavaBucket = fuel.method_31574(class_1802.field_8187);
        fuel.method_7934(1);
        // Lava buckets do not simply shrink: the slot is overwritten with a single
        // class_1802.field_8550 stack so the container item is kept.
        if (lavaBucket) {
            method_5447(FUEL_SLOT, new class_1799(class_1802.field_8550));
        }
        fuelTotal = ticks;
        fuelTicks = ticks;
        return true;
    }

    /**
     * Steps one aim-length at a time from the muzzle, up to laserRange() steps. At each point it
     * spawns dust particles, damages living entities inside a 0.9-block box, and stops after the
     * first cell the beam cannot pass, except the laser's own cell and the cell above it.
     */
    private void emitBeam(class_3218 world, class_2338 pos) {
        class_243 aim = activeAim();
        class_243 start = muzzlePosition(pos, aim);
        // The tint comes from the block one aim-length in front of the muzzle, so glass placed
        // there colours the whole beam.
        Vector3f color = beamColor(world, class_2338.method_49638(start.method_1019(aim)));
        int range = laserRange();

        for (int step = 0; step < range; step++) {
            class_243 point = start.method_1019(aim.method_1021(step));
            world.method_14199(new class_2390(color, 1.25f), point.field_1352, point.field_1351, point.field_1350, 2, 0.07, 0.07, 0.07, 0.01);
            // Every third step gets an extra particle, and the pattern shifts by one cell per tick
            // because animationTick is added in.
            if ((animationTick + step) % 3 == 0) {
                world.method_14199(class_2398.field_29644, point.field_1352, point.field_1351, point.field_1350, 1, 0.05, 0.05, 0.05, 0.02);
            }

            // Half-size 0.45 gives a box just under one block wide around the sample point.
            class_238 hitbox = new class_238(point.method_1023(0.45, 0.45, 0.45), point.method_1031(0.45, 0.45, 0.45));
            for (class_1309 entity : world.method_8390(class_1309.class, hitbox, class_1297::method_5805)) {
                if (!entity.method_7325()) {
                    entity.method_5643(world.method_48963().method_48831(), MiningLaserConfig.values.entityDamage);
                }
            }

            class_2338 targetPos = class_2338.method_49638(point);
            class_2680 target = world.method_8320(targetPos);
            // These two cells hold the laser itself, and the beam would otherwise stop inside its
            // own block.
            boolean ownStructure = targetPos.equals(pos) || targetPos.equals(pos.method_10084());
            if (!ownStructure && !isBeamPassable(target, drainsLiquids)) break;
        }

        // The sound plays once every 10 ticks rather than every tick.
        if (animationTick % 10 == 0) {
            world.method_8396(null, pos, class_3417.field_15045, class_3419.field_15245, 0.35f, 1.65f);
        }
    }

    /**
     * Tinted glass gives a fixed violet colour, stained glass uses its dye colour, and anything
     * else falls back to cyan.
     */
    private Vector3f beamColor(class_3218 world, class_2338 glassPos) {
        class_2680 state = world.method_8320(glassPos);
        if (state.method_27852(class_2246.field_27115)) return new Vector3f(0.85f, 0.20f, 1.0f);
        if (state.method_26204() instanceof class_2506 stained) {
            int rgb = stained.method_10622().method_7787();
            // Splits packed 0xRRGGBB into 0..1 channels; for example 0xFF8000 becomes (1.0, 0.502,
            // 0.0).
            return new Vector3f(((rgb >> 16) & 255) / 255.0f, ((rgb >> 8) & 255) / 255.0f, (rgb & 255) / 255.0f);
        }
        return new Vector3f(0.08f, 0.92f, 1.0f);
    }

    /**
     * Fixed-direction mining: walks forward slice by slice from the launch cell and stops after
     * the first slice in which something was harvested or a liquid blocked the way, so each
     * cooldown clears at most one slice. Free aim is handed to mineTurretRay().
     */
    private void mineTunnel(class_3218 world, class_2338 origin) {
        if (usesFreeAim()) {
            mineTurretRay(world, origin);
            return;
        }

        // Width level 2 gives a 5-wide square, so radius 2 covers offsets -2..2 on both cross
        // axes.
        int width = 1 + upgradeLevel(LaserUpgradeItem.Kind.WIDTH) * 2;
        int radius = width / 2;
        // A vertical beam uses east and south as its cross axes; a horizontal beam uses its
        // clockwise side and up.
        class_2350 side = direction.method_10166().method_10178() ? class_2350.field_11034 : direction.method_10170();
        class_2350 other = direction.method_10166().method_10178() ? class_2350.field_11035 : class_2350.field_11036;

        class_2338 launch = launchPos(origin);
        for (int forward = 1; forward <= laserRange(); forward++) {
            class_2338 center = launch.method_10079(direction, forward);
            class_2680 centerState = world.method_8320(center);
            // A glass centre cell skips the whole slice, so the tunnel passes through coloured
            // glass without mining around it.
            if (centerState.method_27852(class_2246.field_27115) || centerState.method_26204() instanceof class_2506) continue;
            // A bedrock centre ends the run, and optionally produces one copy of the material
            // template instead.
            if (centerState.method_27852(class_2246.field_9987)) {
                if (MiningLaserConfig.values.generateAtBedrock) generateFromMaterial();
                return;
            }

            boolean encountered = false;
            for (int sideOffset = -radius; sideOffset <= radius; sideOffset++) {
                for (int otherOffset = -radius; otherOffset <= radius; otherOffset++) {
                    class_2338 target = center.method_10079(side, sideOffset).method_10079(other, otherOffset);
                    class_2680 state = world.method_8320(target);
                    if (!state.method_26227().method_15769()) {
                        // With draining off, a liquid cell counts as an obstacle, so the tunnel
                        // stops at that slice without mining it.
                        if (!drainsLiquids) { encountered = true; continue; }
                        drainFluid(world, target);
                        state = world.method_8320(target);
                    }
                    // Empty cells, cells with a negative method_26214 value and bedrock are passed
                    // over without counting as encountered.
                    if (state.method_26215() || state.method_26214(world, target) < 0f || state.method_27852(class_2246.field_9987)) continue;
                    encountered = true;
                    harvestIntoStorage(world, target, state);
                }
            }
            if (encountered) return;
        }
    }

    /**
     * Wraps the draining pass in a batch so that many tank insertions produce one syncToClient();
     * the finally block clears the flag even if draining throws.
     */
    private void drainLiquidsInstantly(class_3218 world, class_2338 origin) {
        // Turning draining off also drops any queued spread, so stale positions are not drained
        // later.
        if (!drainsLiquids) { clearSourceDrainQueue(); return; }
        batchingFluidUpdates = true;
        fluidChangedDuringBatch = false;
        try {
            if (usesFreeAim()) drainTurretLiquids(world, origin);
            else drainTunnelLiquids(world, origin);
            processSourceDrainQueue(world);
        } finally {
            batchingFluidUpdates = false;
            if (fluidChangedDuringBatch) syncToClient();
        }
    }

    /**
     * Same slice walk as mineTunnel() but drains only. It moves forward while slices contain
     * nothing solid, so liquid ahead of the next solid slice is removed every tick between mining
     * cooldowns.
     */
    private void drainTunnelLiquids(class_3218 world, class_2338 origin) {
        // (1 + 2L) / 2 equals L in integer division, which matches the radius used by
        // mineTunnel().
        int radius = (1 + upgradeLevel(LaserUpgradeItem.Kind.WIDTH) * 2) / 2;
        class_2350 side = direction.method_10166().method_10178() ? class_2350.field_11034 : direction.method_10170();
        class_2350 other = direction.method_10166().method_10178() ? class_2350.field_11035 : class_2350.field_11036;
        class_2338 launch = launchPos(origin);
        for (int forward = 1; forward <= laserRange(); forward++) {
            class_2338 center = launch.method_10079(direction, forward);
            class_2680 centerState = world.method_8320(center);
            if (centerState.method_27852(class_2246.field_27115) || centerState.method_26204() instanceof class_2506) continue;
            if (centerState.method_27852(class_2246.field_9987)) return;

            boolean blocked = false;
            for (int sideOffset = -radius; sideOffset <= radius; sideOffset++) {
                for (int otherOffset = -radius; otherOffset <= radius; otherOffset++) {
                    class_2338 target = center.method_10079(side, sideOffset).method_10079(other, otherOffset);
                    class_2680 state = world.method_8320(target);
                    if (!state.method_26227().method_15769()) {
                        drainFluid(world, target);
                        state = world.method_8320(target);
                    }
                    // Mirrors the skip test in mineTunnel(): a cell still blocks after draining
                    // unless it is empty, has a negative method_26214 value or is bedrock.
                    if (!state.method_26215() && state.method_26214(world, target) >= 0f && !state.method_27852(class_2246.field_9987)) {
                        blocked = true;
                    }
                }
            }
            if (blocked) return;
        }
    }

    /**
     * Free-aim version of drainTunnelLiquids(), walking the traced voxel ray with a slice
     * perpendicular to the aim.
     */
    private void drainTurretLiquids(class_3218 world, class_2338 origin) {
        int radius = upgradeLevel(LaserUpgradeItem.Kind.WIDTH);
        class_243 aim = activeAim().method_1029();
        // Builds a frame perpendicular to the aim from cross products. For a straight-up aim
        // (0,1,0) the cross with up is zero, so the x axis is used instead and gives (0,0,-1).
        class_243 side = aim.method_1036(new class_243(0.0, 1.0, 0.0));
        if (side.method_1027() < 0.001) side = aim.method_1036(new class_243(1.0, 0.0, 0.0));
        side = side.method_1029();
        class_243 other = aim.method_1036(side).method_1029();
        class_243 start = muzzlePosition(origin, aim);
        class_2338 launch = launchPos(origin);
        for (class_2338 center : traceVoxels(start, aim, laserRange())) {
            // The laser's two cells and the launch cell are never drained or mined, even though
            // the ray starts inside them.
            if (center.equals(origin) || center.equals(origin.method_10084()) || center.equals(launch)) continue;
            class_2680 centerState = world.method_8320(center);
            if (centerState.method_27852(class_2246.field_27115) || centerState.method_26204() instanceof class_2506) continue;
            if (centerState.method_27852(class_2246.field_9987)) return;

            boolean blocked = false;
            for (class_2338 target : perpendicularSlice(center, side, other, radius)) {
                if (target.equals(origin) || target.equals(origin.method_10084())) continue;
                class_2680 state = world.method_8320(target);
                if (!state.method_26227().method_15769()) {
                    drainFluid(world, target);
                    state = world.method_8320(target);
                }
                if (!state.method_26215() && state.method_26214(world, target) >= 0f && !state.method_27852(class_2246.field_9987)) {
                    blocked = true;
                }
            }
            if (blocked) return;
        }
    }

    /**
     * Free-aim mining along the voxel ray, using the same stop rules as mineTunnel(): glass
     * centres are skipped, a bedrock centre ends the run, and the first slice that harvests
     * something or meets an undrained liquid ends the call.
     */
    private void mineTurretRay(class_3218 world, class_2338 origin) {
        // Radius equals the width level, so level 1 asks perpendicularSlice() for about a
        // 3-block-wide square.
        int radius = upgradeLevel(LaserUpgradeItem.Kind.WIDTH);
        class_243 aim = activeAim().method_1029();
        class_243 side = aim.method_1036(new class_243(0.0, 1.0, 0.0));
        if (side.method_1027() < 0.001) side = aim.method_1036(new class_243(1.0, 0.0, 0.0));
        side = side.method_1029();
        class_243 other = aim.method_1036(side).method_1029();
        class_243 start = muzzlePosition(origin, aim);
        class_2338 launch = launchPos(origin);

        for (class_2338 center : traceVoxels(start, aim, laserRange())) {
            if (center.equals(origin) || center.equals(origin.method_10084()) || center.equals(launch)) continue;
            class_2680 centerState = world.method_8320(center);
            if (centerState.method_27852(class_2246.field_27115) || centerState.method_26204() instanceof class_2506) continue;
            if (centerState.method_27852(class_2246.field_9987)) {
                if (MiningLaserConfig.values.generateAtBedrock) generateFromMaterial();
                return;
            }

            boolean encountered = false;
            for (class_2338 target : perpendicularSlice(center, side, other, radius)) {
                if (target.equals(origin) || target.equals(origin.method_10084())) continue;
                class_2680 state = world.method_8320(target);
                if (!state.method_26227().method_15769()) {
                    if (!drainsLiquids) { encountered = true; continue; }
                    drainFluid(world, target);
                    state = world.method_8320(target);
                }
                if (state.method_26215() || state.method_26215() || state.method_26214(world, target) < 0f || state.method_27852(class_2246.field_9987)) continue;
                encountered = true;
                harvestIntoStorage(world, target, state);
            }
            if (encountered) return;
        }
    }

    // Walks the grid cells crossed by the ray from start along direction, up to range blocks.
    private static List<class_2338> traceVoxels(class_243 start, class_243 direction, double range) {
        // Each cell is entered by moving to whichever axis boundary the ray reaches first. delta*
        // is the ray distance needed to cross one whole cell on that axis, and max* is the
        // distance to the next boundary. A zero direction yields only the start cell, because
        // every next distance is infinite.
        List<class_2338> result = new ArrayList<>();
        int x = (int) Math.floor(start.field_1352);
        int y = (int) Math.floor(start.field_1351);
        int z = (int) Math.floor(start.field_1350);
        int stepX = direction.field_1352 > 0 ? 1 : direction.field_1352 < 0 ? -1 : 0;
        int stepY = direction.field_1351 > 0 ? 1 : direction.field_1351 < 0 ? -1 : 0;
        int stepZ = direction.field_1350 > 0 ? 1 : direction.field_1350 < 0 ? -1 : 0;
        // For example, a direction x component of 0.5 gives deltaX = 2.0, meaning two units of ray
        // travel per x cell.
        double deltaX = stepX == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction.field_1352);
        double deltaY = stepY == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction.field_1351);
        double deltaZ = stepZ == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / direction.field_1350);
        double maxX = firstBoundaryDistance(start.field_1352, x, direction.field_1352, stepX);
        double maxY = firstBoundaryDistance(start.field_1351, y, direction.field_1351, stepY);
        double maxZ = firstBoundaryDistance(start.field_1350, z, direction.field_1350, stepZ);
        double travelled = 0.0;

        while (travelled <= range) {
            result.add(new class_2338(x, y, z));
            double next = Math.min(maxX, Math.min(maxY, maxZ));
            // The boundary distance, not the cell count, is compared to range, so range is
            // measured along the ray in units of the direction vector's length.
            if (!Double.isFinite(next) || next > range) break;
            // Axes whose boundaries lie within 1e-7 of each other step together, so a ray passing
            // exactly through an edge or corner moves diagonally instead of visiting an extra
            // neighbour.
            if (Math.abs(maxX - next) < 1.0e-7) { x += stepX; maxX += deltaX; }
            if (Math.abs(maxY - next) < 1.0e-7) { y += stepY; maxY += deltaY; }
            if (Math.abs(maxZ - next) < 1.0e-7) { z += stepZ; maxZ += deltaZ; }
            travelled = next;
        }
        return result;
    }

    /**
     * Distance along the ray to the first cell boundary on one axis. For coordinate 2.3 in cell 2
     * with component 0.5 it is (3 - 2.3) / 0.5 = 1.4; with component -0.5 it is (2.3 - 2) / 0.5 =
     * 0.6.
     */
    private static double firstBoundaryDistance(double coordinate, int cell, double component, int step) {
        if (step == 0) return Double.POSITIVE_INFINITY;
        return step > 0 ? (cell + 1.0 - coordinate) / component : (coordinate - cell) / -component;
    }

    /**
     * Samples a square of side about 2 * radius + 1 in the plane of side and other, centred on the
     * block centre, every 0.25 blocks, and collects the block each sample falls in. For radius 1
     * the half-width is 1.499, which gives 12 samples per axis and 144 points; with an
     * axis-aligned aim these cover a 3 by 3 block square. The LinkedHashSet removes duplicates and
     * keeps insertion order.
     */
    private static Set<class_2338> perpendicularSlice(class_2338 center, class_243 side, class_243 other, int radius) {
        if (radius == 0) return Set.of(center);
        Set<class_2338> positions = new LinkedHashSet<>();
        class_243 centerPoint = center.method_46558();
        double halfWidth = radius + 0.499;
        for (double sideOffset = -halfWidth; sideOffset <= halfWidth + 1.0e-6; sideOffset += 0.25) {
            for (double otherOffset = -halfWidth; otherOffset <= halfWidth + 1.0e-6; otherOffset += 0.25) {
                positions.add(class_2338.method_49638(centerPoint.method_1019(side.method_1021(sideOffset)).method_1019(other.method_1021(otherOffset))));
            }
        }
        return positions;
    }

    /**
     * The pivot is the base block's horizontal centre, 1.8575 above its bottom, and the muzzle
     * sits 0.75 blocks out along the normalised aim.
     */
    public static class_243 muzzlePosition(class_2338 base, class_243 aim) {
        class_243 pivot = new class_243(base.method_10263() + 0.5, base.method_10264() + 1.8575, base.method_10260() + 0.5);
        return pivot.method_1019(aim.method_1029().method_1021(0.75));
    }

    /**
     * Drop stacks are computed from the state and the target's block entity before the block is
     * removed, and the removal is called with false so the world drops nothing itself. Each drop
     * then goes to storage, and any overflow spills at the target.
     */
    private void harvestIntoStorage(class_3218 world, class_2338 target, class_2680 state) {
        List<class_1799> drops = class_2248.method_9562(state, world, target, world.method_8321(target));
        world.method_8650(target, false);
        for (class_1799 drop : drops) {
            insertOrDrop(world, target, drop);
        }
        world.method_20290(2001, target, class_2248.method_9507(state));
    }

    /**
     * Removes the liquid in one cell. With obliteration enabled, the six neighbours are queued
     * before removal so the drain can spread; only source cells add a bucket to the tank.
     */
    private void drainFluid(class_3218 world, class_2338 target) {
        class_2680 blockState = world.method_8320(target);
        class_3610 fluidState = blockState.method_26227();
        if (fluidState.method_15769()) return;
        if (MiningLaserConfig.values.obliterateLiquidSources) enqueueConnectedLiquid(world, target, fluidState.method_15772());
        if (fluidState.method_15771()) collectSource(fluidState);
        removeFluidComponent(world, target, blockState);
    }

    /**
     * Inserts one bucket (81,000 droplets) in its own outer transaction and commits it at once,
     * which triggers onFluidChanged().
     */
    private void collectSource(class_3610 state) {
        if (!state.method_15771()) return;
        try (Transaction transaction = Transaction.openOuter()) {
            fluidStorage.insert(FluidVariant.of(state.method_15772()), 81_000L, transaction);
            transaction.commit();
        }
    }

    /**
     * A block with the boolean property field_12508 set keeps its block and only has that property
     * cleared; any other cell is replaced by class_2246.field_10124.
     */
    private static void removeFluidComponent(class_3218 world, class_2338 target, class_2680 state) {
        if (state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)) {
            world.method_8652(target, state.method_11657(class_2741.field_12508, false), 3);
        } else {
            world.method_8652(target, class_2246.field_10124.method_9564(), 3);
        }
    }

    private void enqueueConnectedLiquid(class_3218 world, class_2338 source, class_3611 fluid) {
        for (class_2350 direction : class_2350.values()) {
            enqueueSourceDrain(world, source.method_10093(direction), fluid);
        }
    }

    /**
     * Queues a neighbour only if its chunk is loaded, it holds a fluid matching the spreading one
     * under method_15780, and its packed position is not already queued.
     */
    private void enqueueSourceDrain(class_3218 world, class_2338 target, class_3611 fluid) {
        if (!world.method_22340(target)) return;
        class_3610 candidate = world.method_8316(target);
        if (candidate.method_15769() || !candidate.method_15772().method_15780(fluid)) return;
        long packed = target.method_10063();
        if (!queuedSourceDrains.add(packed)) return;
        sourceDrainQueue.add(new SourceDrainTask(target.method_10062(), fluid));
    }

    /**
     * Handles at most sourceObliterationBlocksPerTick tasks per tick; a value of 64, for example,
     * removes up to 64 queued cells. Each handled cell queues its own neighbours, so the drain
     * spreads outward over several ticks. Flowing cells are removed too, but only sources add to
     * the tank.
     */
    private void processSourceDrainQueue(class_3218 world) {
        if (!MiningLaserConfig.values.obliterateLiquidSources) { clearSourceDrainQueue(); return; }
        int budget = Math.max(0, MiningLaserConfig.values.sourceObliterationBlocksPerTick);
        while (budget-- > 0 && !sourceDrainQueue.isEmpty()) {
            SourceDrainTask task = sourceDrainQueue.remove();
            // The packed position is released first, so the cell can be queued again later if
            // liquid flows back into it.
            queuedSourceDrains.remove(task.pos().method_10063());
            if (!world.method_22340(task.pos())) continue;
            class_2680 blockState = world.method_8320(task.pos());
            class_3610 fluidState = blockState.method_26227();
            // The liquid may have changed since the cell was queued; cells that are now dry or
            // hold a different fluid are skipped.
            if (fluidState.method_15769() || !fluidState.method_15772().method_15780(task.fluid())) continue;
            collectSource(fluidState);
            removeFluidComponent(world, task.pos(), blockState);
            enqueueConnectedLiquid(world, task.pos(), task.fluid());
        }
    }

    private void clearSourceDrainQueue() {
        sourceDrainQueue.clear();
        queuedSourceDrains.clear();
    }

    /**
     * Always marks the block entity dirty. Outside a batch it syncs straight away; inside a batch
     * the sync is deferred to drainLiquidsInstantly().
     */
    private void onFluidChanged() {
        method_5431();
        if (batchingFluidUpdates) {
            fluidChangedDuringBatch = true;
            return;
        }
        syncToClient();
    }

    /**
     * Adds one copy of the material template to storage and leaves the template stack itself
     * untouched. A copy that does not fit is not spilled.
     */
    private void generateFromMaterial() {
        class_1799 template = method_5438(MATERIAL_SLOT);
        if (!template.method_7960()) insertIntoStorage(template.method_46651(1));
    }

    private void insertOrDrop(class_3218 world, class_2338 pos, class_1799 stack) {
        class_1799 remainder = insertIntoStorage(stack);
        if (!remainder.method_7960()) class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), remainder);
    }

    /**
     * Works on a copy of the stack and returns what did not fit. The first pass tops up matching
     * stacks, and the second fills empty slots, limited to the first storageSlots() slots after
     * STORAGE_START. For example, 70 items with nine empty slots and a stack limit of 64 become
     * one stack of 64 and one of 6, with nothing returned.
     */
    private class_1799 insertIntoStorage(class_1799 stack) {
        class_1799 remaining = stack.method_7972();
        int end = STORAGE_START + storageSlots();
        for (int i = STORAGE_START; i < end && !remaining.method_7960(); i++) {
            class_1799 current = method_5438(i);
            if (!current.method_7960() && class_1799.method_31577(current, remaining)) {
                int moved = Math.min(remaining.method_7947(), current.method_7914() - current.method_7947());
                current.method_7933(moved);
                remaining.method_7934(moved);
            }
        }
        for (int i = STORAGE_START; i < end && !remaining.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                int moved = Math.min(remaining.method_7947(), remaining.method_7914());
                method_5447(i, remaining.method_46651(moved));
                remaining.method_7934(moved);
            }
        }
        return remaining;
    }

    /**
     * Work starts one cell above the base, except in fixed mode pointing down, where it starts at
     * the base itself so the first forward cell is the one directly below.
     */
    private class_2338 launchPos(class_2338 base) {
        return !usesFreeAim() && direction == class_2350.field_11033 ? base : base.method_10084();
    }
    private class_243 activeAim() { return turretAim == null ? savedAim : turretAim; }
    /**
     * Free aim applies while a rider is steering or savedAim lies more than 0.01 away, as a
     * squared distance above 0.0001, from the facing vector.
     */
    private boolean usesFreeAim() { return turretAim != null || savedAim.method_1025(class_243.method_24954(direction.method_10163())) > 0.0001; }

    /**
     * Looks for a riding player on seat entities within 2 blocks that pass the method_5767 and
     * method_5782 checks. The first such player's look vector at tickDelta overwrites savedAim and
     * is returned; without one, the stored aim is returned unchanged.
     */
    public class_243 getRenderAim(float tickDelta) {
        if (field_11863 != null) {
            class_238 box = new class_238(field_11867).method_1014(2.0);
            for (class_1297 seat : field_11863.method_8333(null, box, e -> e instanceof class_1531 && e.method_5767() && e.method_5782())) {
                class_1297 rider = seat.method_31483();
                if (rider instanceof class_1657) {
                    savedAim = rider.method_5828(tickDelta).method_1029();
                    return savedAim;
                }
            }
        }
        return savedAim;
    }

    /**
     * The upgrade level is a stack count, so one storage upgrade gives 18 usable slots and two or
     * more give all 27.
     */
    public int storageSlots() {
        return switch (upgradeLevel(LaserUpgradeItem.Kind.STORAGE)) {
            case 0 -> 9;
            case 1 -> 18;
            default -> 27;
        };
    }

    /**
     * Each length upgrade adds 16 blocks; for example, a configured range of 32 with two upgrades
     * gives 64. The result is never below 1.
     */
    public int laserRange() {
        return Math.max(1, MiningLaserConfig.values.range + upgradeLevel(LaserUpgradeItem.Kind.LENGTH) * 16);
    }

    public int upgradeLevel(LaserUpgradeItem.Kind kind) {
        int slot = switch (kind) {
            case WIDTH -> WIDTH_SLOT;
            case SPEED -> SPEED_SLOT;
            case STORAGE -> STORAGE_SLOT;
            case LENGTH -> LENGTH_SLOT;
        };
        // The level is the stack count in the kind's slot; an item of another kind, or any other
        // item, gives 0.
        return method_5438(slot).method_7909() instanceof LaserUpgradeItem upgrade && upgrade.kind() == kind ? method_5438(slot).method_7947() : 0;
    }

    /**
     * Rebuilds turretAim from entities tagged velvoro_turret within two blocks. A seat ridden by a
     * server player copies the player's look into both aims, snaps direction to the nearest face,
     * and is moved 1.35 blocks behind the laser's centre, opposite the look, and 0.35 below the
     * base. A seat with no player rider is passed to method_31472 once its field_6012 counter
     * passes 20.
     */
    private void updateTurretAim(class_3218 world, class_2338 pos) {
        boolean wasMounted = turretAim != null;
        turretAim = null;
        class_238 box = new class_238(pos).method_1014(2.0);
        for (class_1297 entity : world.method_8333(null, box, e -> e.method_5752().contains("velvoro_turret"))) {
            if (!entity.method_5685().isEmpty() && entity.method_31483() instanceof class_3222 player) {
                turretAim = player.method_5720().method_1029();
                savedAim = turretAim;
                direction = class_2350.method_58251(savedAim);
                class_243 horizontalLook = new class_243(turretAim.field_1352, 0.0, turretAim.field_1350);
                // When looking almost straight up or down, the horizontal look is rebuilt from the
                // yaw; yaw 0 gives (0, 0, 1), which places the seat 1.35 blocks toward negative z.
                if (horizontalLook.method_1027() < 0.001) {
                    double radians = Math.toRadians(player.method_36454());
                    horizontalLook = new class_243(-Math.sin(radians), 0.0, Math.cos(radians));
                } else {
                    horizontalLook = horizontalLook.method_1029();
                }
                double radius = 1.35;
                entity.method_5814(
                        pos.method_10263() + 0.5 - horizontalLook.field_1352 * radius,
                        pos.method_10264() - 0.35,
                        pos.method_10260() + 0.5 - horizontalLook.field_1350 * radius
                );
                entity.method_36456(player.method_36454());
                method_5431();
            } else if (entity.field_6012 > 20) {
                entity.method_31472();
            }
        }
        // When the last rider leaves, a sync sends the final savedAim to clients, because the aim
        // stops changing from then on.
        if (wasMounted && turretAim == null) {
            syncToClient();
        }
    }

    /**
     * Only records the request; finishPendingTurretMount() completes it on a later tick.
     */
    public void requestTurretMount(class_3222 player) { pendingTurretRider = player.method_5667(); }
    private void finishPendingTurretMount(class_3218 world, class_2338 pos) {
        if (pendingTurretRider == null) return;
        class_3222 player = world.method_8503().method_3760().method_14602(pendingTurretRider);
        // The request is dropped if the player is gone, removed or in another world; while
        // method_5715 reports true it stays pending and is retried every tick.
        if (player == null || player.method_31481() || player.method_51469() != world) { pendingTurretRider = null; return; }
        if (player.method_5715()) return;
        pendingTurretRider = null;
        MiningLaserBlock.mountTurret(world, pos, player);
    }

    /**
     * Index 0 is the direction ordinal, 1 and 2 are fuel, 3 is the usable slot count, and 4 and 5
     * are the tank amount and capacity divided by 81, which is 1,000 units per bucket; a 16-bucket
     * tank reports 16,000.
     */
    private void syncProperties() {
        properties.method_17391(0, direction.ordinal()); properties.method_17391(1, fuelTicks);
        properties.method_17391(2, fuelTotal); properties.method_17391(3, storageSlots());
        properties.method_17391(4, Math.toIntExact(fluidStorage.amount / 81L));
        properties.method_17391(5, Math.toIntExact(fluidStorage.getCapacity() / 81L));
    }

    public class_2350 getDirection() { return direction; }

    public void cycleDirection() {
        // Cycles through the six faces in ordinal order and wraps around; resetting savedAim to
        // the new face also leaves free-aim mode.
        direction = class_2350.values()[(direction.ordinal() + 1) % class_2350.values().length];
        savedAim = class_243.method_24954(direction.method_10163());
        syncToClient();
    }

    public void setDirection(class_2350 direction) {
        this.direction = direction;
        savedAim = class_243.method_24954(direction.method_10163());
        syncToClient();
    }

    public class_3913 properties() { return properties; }
    public Storage<FluidVariant> getFluidStorage(@Nullable class_2350 side) { return fluidStorage; }
    public boolean isEnabled() { return enabled; }
    public boolean drainsLiquids() { return drainsLiquids; }
    /**
     * Air, tinted glass and stained glass always let the beam through. Liquid passes only while
     * draining is on, and not in a block whose field_12508 property is set.
     */
    public static boolean isBeamPassable(class_2680 state, boolean drainsLiquids) {
        if (state.method_26215() || state.method_27852(class_2246.field_27115) || state.method_26204() instanceof class_2506) return true;
        return drainsLiquids && !state.method_26227().method_15769() && (!state.method_28498(class_2741.field_12508) || !state.method_11654(class_2741.field_12508));
    }

    /**
     * Inverts the state currently in effect and then locks the override, so pressing it on a
     * powered laser that has no override turns it off despite the redstone power.
     */
    public boolean toggleEnabled() {
        boolean currentlyActive = manualRedstoneOverride ? enabled : field_11863 != null && field_11863.method_49803(field_11867);
        enabled = !currentlyActive; manualRedstoneOverride = true; syncToClient(); return enabled;
    }

    /**
     * Marks the block entity dirty and triggers a block update with identical old and new states,
     * which makes the world send the update packet.
     */
    private void syncToClient() { method_5431(); if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 2); }

    @Override public class_2561 method_5476() { return class_2561.method_43471("container.velvoro.mining_laser"); }
    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return new MiningLaserScreenHandler(syncId, playerInventory, this, properties); }
    @Override public int method_5439() { return inventory.size(); }
    @Override public boolean method_5442() { return inventory.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public class_1799 method_5434(int slot, int amount) { class_1799 stack = class_1262.method_5430(inventory, slot, amount); if (!stack.method_7960()) method_5431(); return stack; }
    @Override public class_1799 method_5441(int slot) { class_1799 stack = class_1262.method_5428(inventory, slot); if (!stack.method_7960()) method_5431(); return stack; }
    /**
     * The stack is stored first and then clamped to its maximum count, so the clamp changes the
     * stored stack itself.
     */
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); if (stack.method_7947() > stack.method_7914()) stack.method_7939(stack.method_7914()); method_5431(); }
    /**
     * Usable only within 8 blocks of the block centre, since 64 is the squared distance.
     */
    @Override public boolean method_5443(class_1657 player) { return field_11863 != null && player.method_5707(field_11867.method_46558()) <= 64.0; }
    @Override public void method_5448() { inventory.clear(); method_5431(); }
    public void scatterInventory(class_3218 world) { class_1264.method_5451(world, field_11867, this); }
    public class_2622 toUpdatePacket() { return class_2622.method_38585(this); }
    /**
     * Clients receive the same full NBT as the save for the initial chunk data and for update
     * packets.
     */
    @Override public class_2487 method_16887(class_7225.class_7874 registries) { return method_38244(registries); }

    @Override protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries); class_1262.method_5426(nbt, inventory, registries);
        nbt.method_10582("Direction", direction.method_10151()); nbt.method_10549("AimX", savedAim.field_1352);
        nbt.method_10549("AimY", savedAim.field_1351); nbt.method_10549("AimZ", savedAim.field_1350);
        nbt.method_10556("Enabled", enabled); nbt.method_10556("ManualRedstoneOverride", manualRedstoneOverride);
        nbt.method_10556("DrainsLiquids", drainsLiquids); nbt.method_10569("Fuel", fuelTicks); nbt.method_10569("FuelTotal", fuelTotal);
        class_2487 fluidNbt = new class_2487(); fluidStorage.writeNbt(fluidNbt, registries); nbt.method_10566("Fluid", fluidNbt);
    }

    /**
     * Missing keys fall back to defaults: Enabled becomes true, a missing override flag is true
     * only when Enabled was stored as false, and DrainsLiquids becomes true, although the next
     * tick overwrites it from the config anyway. A loaded aim is normalised, and a near-zero aim
     * falls back to the facing vector.
     */
    @Override protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries); class_1262.method_5429(nbt, inventory, registries);
        direction = class_2350.method_10168(nbt.method_10558("Direction")); if (direction == null) direction = class_2350.field_11043;
        class_243 loadedAim = new class_243(nbt.method_10574("AimX"), nbt.method_10574("AimY"), nbt.method_10574("AimZ"));
        savedAim = loadedAim.method_1027() > 0.0001 ? loadedAim.method_1029() : class_243.method_24954(direction.method_10163());
        enabled = !nbt.method_10545("Enabled") || nbt.method_10577("Enabled");
        manualRedstoneOverride = nbt.method_10545("ManualRedstoneOverride")
                ? nbt.method_10577("ManualRedstoneOverride")
                : nbt.method_10545("Enabled") && !enabled;
        drainsLiquids = !nbt.method_10545("DrainsLiquids") || nbt.method_10577("DrainsLiquids");
        fuelTicks = nbt.method_10550("Fuel"); fuelTotal = nbt.method_10550("FuelTotal");
        if (nbt.method_10545("Fluid")) fluidStorage.readNbt(nbt.method_10562("Fluid"), registries);
    }

    @Nullable @Override public class_2596 method_38235() { return toUpdatePacket(); }

    /**
     * Position and fluid of one queued spread-drain step; the fluid is rechecked when the task is
     * processed.
     */
    private record SourceDrainTask(class_2338 pos, class_3611 fluid) {}
}
