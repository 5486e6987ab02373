/*
 * Tests the laser as the world's tick runs it: power from redstone or the toggle, fuel burning,
 * the beam's damage, mining with its cooldown, upgrades, storage overflow, blocks the beam passes
 * or stops at, and liquid draining into the tank. Several tests change MiningLaserConfig.values,
 * so the config is reloaded after each test.
 */
package com.velvoro;

import static com.velvoro.LaserWorld.BASE;
import static com.velvoro.LaserWorld.ahead;
import static com.velvoro.example.LaserExample.COAL;
import static com.velvoro.example.LaserExample.STONE;
import static com.velvoro.example.LaserExample.WATER;
import static org.junit.jupiter.api.Assertions.*;

import com.velvoro.block.MiningLaserBlock;
import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.config.MiningLaserConfig;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.base.SingleFluidStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SidedStorageBlockEntity;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_4970;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 5: the laser as the world's tick runs it. */
class LaserTickTest {
    private final LaserWorld w = new LaserWorld();
    private final MiningLaserBlockEntity laser = w.laser;

    @AfterEach
    void restoreConfig() {
        // Tests write config values directly; reloading keeps one test's changes out of the next.
        MiningLaserConfig.load();
    }

    private boolean powered() { return w.state(BASE).method_11654(MiningLaserBlock.POWERED); }

    @Test
    void redstoneOrTheLatchedToggleRunsItAndPoweredFollows() {
        // Coal without redstone leaves the laser unpowered and the coal unburnt.
        laser.method_5447(MiningLaserBlockEntity.FUEL_SLOT, new class_1799(COAL, 2));
        w.tick(1);
        assertFalse(powered());
        assertEquals(2, laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_7947());
        w.fuelAndPower(2);
        w.tick(1);
        assertTrue(powered());
        assertEquals(1, laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_7947());
        // Toggling returns the new enabled state, so false means now disabled.
        assertFalse(laser.toggleEnabled());
        w.tick(1);
        assertFalse(powered());
        assertTrue(laser.toggleEnabled());
        // With the toggle back on, the laser stays powered after the redstone block south of the
        // base is removed.
        w.set(BASE.method_10093(class_2350.field_11035), class_2246.field_10124);
        w.tick(1);
        assertTrue(powered());
    }

    @Test
    void fuelBurnsOneItemAndLavaLeavesABucket() {
        w.fuelAndPower(1);
        w.tick(1);
        assertTrue(laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_7960());

        LaserWorld lava = new LaserWorld();
        lava.fuelAndPower(1);
        // A lava bucket burns and leaves an empty bucket in the fuel slot.
        lava.laser.method_5447(MiningLaserBlockEntity.FUEL_SLOT, new class_1799(class_1802.field_8187));
        lava.tick(1);
        assertTrue(lava.laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_31574(class_1802.field_8550));
    }

    @Test
    void itemsThatAreNoFuelStayAndTheLaserIdles() {
        w.fuelAndPower(1);
        // Stone is no fuel, so it stays in the slot and the block ahead is not mined.
        laser.method_5447(MiningLaserBlockEntity.FUEL_SLOT, new class_1799(STONE));
        w.set(ahead(1), STONE);
        w.tick(1);
        assertTrue(laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_31574(STONE.method_8389()));
        assertTrue(w.state(ahead(1)).method_27852(STONE));
    }

    @Test
    void beamHurtsLivingThingsUpToTheFirstSolidBlock() {
        w.fuelAndPower(1);
        // The beam goes north from the emitter: the near player at z -2.5 is before the stone at z
        // -4, the other behind it.
        class_3222 near = w.player(0.5, 65, -2.5);
        class_3222 behind = w.player(0.5, 65, -6.5);
        w.set(ahead(4), STONE);
        w.tick(1);
        // From the default 20 health, the near player takes 5 damage on the first tick; the one
        // behind the stone takes none.
        assertEquals(15f, near.method_6032());
        assertEquals(20f, behind.method_6032());
    }

    @Test
    void minesOneSlicePerCooldownMergingDropsIntoStorage() {
        w.fuelAndPower(1);
        for (int n = 1; n <= 3; n++) w.set(ahead(n), STONE);
        // Ten stone already sit in the second storage slot, so mined stone should merge there
        // rather than fill the first.
        laser.method_5447(MiningLaserBlockEntity.STORAGE_START + 1, new class_1799(STONE, 10));
        // Nine ticks mine only the first block; the second falls on tick 10.
        w.tick(9);
        assertTrue(w.state(ahead(1)).method_26215());
        assertTrue(w.state(ahead(2)).method_27852(STONE));
        w.tick(1);
        assertTrue(w.state(ahead(2)).method_26215());
        assertTrue(laser.method_5438(MiningLaserBlockEntity.STORAGE_START).method_7960());
        // Two mined stone merged into the stack of 10, leaving the first storage slot empty.
        assertEquals(12, laser.method_5438(MiningLaserBlockEntity.STORAGE_START + 1).method_7947());
    }

    @Test
    void upgradesWidenSpeedUpAndLengthenTheTunnel() {
        // A range of 2 keeps the stone at ahead(3) out of reach until the length upgrade is added.
        MiningLaserConfig.values.range = 2;
        w.fuelAndPower(1);
        laser.method_5447(MiningLaserBlockEntity.WIDTH_SLOT, new class_1799(MiningLaserMod.WIDTH_UPGRADE));
        laser.method_5447(MiningLaserBlockEntity.SPEED_SLOT, new class_1799(MiningLaserMod.SPEED_UPGRADE, 3));
        // One width upgrade widens each slice to 3 by 3 around the tunnel line, so ahead(1) holds
        // 9 stone.
        for (int x = -1; x <= 1; x++) for (int y = -1; y <= 1; y++) w.set(ahead(1).method_10079(class_2350.field_11034, x).method_10079(class_2350.field_11036, y), STONE);
        w.set(ahead(3), STONE);
        // With three speed upgrades the whole 3 by 3 slice is mined within 4 ticks, giving 9 stone
        // in the first storage slot.
        w.tick(4);
        assertEquals(9, laser.method_5438(MiningLaserBlockEntity.STORAGE_START).method_7947());
        assertTrue(w.state(ahead(3)).method_27852(STONE));
        laser.method_5447(MiningLaserBlockEntity.LENGTH_SLOT, new class_1799(MiningLaserMod.LENGTH_UPGRADE));
        // One length upgrade reaches past range 2, and ahead(3) is mined within three ticks.
        w.tick(3);
        assertTrue(w.state(ahead(3)).method_26215());
    }

    @Test
    void dropsOverflowingTheUnlockedStorageFallAtTheBlock() {
        w.fuelAndPower(1);
        // All nine storage slots usable without an upgrade are full of coal, so there is no room
        // for the mined stone.
        for (int slot = 0; slot < 9; slot++) laser.method_5447(MiningLaserBlockEntity.STORAGE_START + slot, new class_1799(COAL, 64));
        w.set(ahead(1), STONE);
        w.tick(1);
        class_1542 dropped = w.world.method_8390(class_1542.class, new class_238(ahead(1)).method_1014(1), e -> true).get(0);
        assertTrue(dropped.method_6983().method_31574(STONE.method_8389()));
        // The overflow drops at the mined block; the first storage slot past those nine stays
        // empty.
        assertTrue(laser.method_5438(MiningLaserBlockEntity.STORAGE_START + 9).method_7960());
    }

    @Test
    void glassPassesAndBedrockEndsTheTunnelYieldingTheMaterial() {
        // With this set, reaching bedrock yields an item from the material slot.
        MiningLaserConfig.values.generateAtBedrock = true;
        w.fuelAndPower(1);
        laser.method_5447(MiningLaserBlockEntity.MATERIAL_SLOT, new class_1799(COAL, 5));
        w.set(ahead(1), class_2246.field_27115);
        w.set(ahead(2), STONE);
        w.set(ahead(3), class_2246.field_9987);
        w.tick(10);
        // Tinted glass is left in place and the beam passes on to mine the stone behind it.
        assertTrue(w.state(ahead(1)).method_27852(class_2246.field_27115));
        assertTrue(w.state(ahead(2)).method_26215());
        assertTrue(w.state(ahead(3)).method_27852(class_2246.field_9987));
        // The stone presumably lands in the first storage slot, so the one coal from reaching
        // bedrock goes to the second.
        assertTrue(laser.method_5438(MiningLaserBlockEntity.STORAGE_START + 1).method_31574(COAL));
        assertEquals(1, laser.method_5438(MiningLaserBlockEntity.STORAGE_START + 1).method_7947());
    }

    @Test
    void liquidInTheTunnelAndConnectedSourcesDrainIntoTheTankWithinTheBudget() {
        w.fuelAndPower(1);
        w.set(ahead(1), WATER);
        w.set(ahead(2), WATER);
        w.set(ahead(3), STONE);
        class_2338 side = ahead(1).method_10093(class_2350.field_11034);
        w.set(side, WATER);
        w.set(side.method_10093(class_2350.field_11034), WATER);
        // Allows one connected source block drained per tick.
        MiningLaserConfig.values.sourceObliterationBlocksPerTick = 1;
        w.tick(2);
        // After two ticks the tunnel's two water blocks and the nearer side source are gone, and
        // the stone behind them is mined.
        assertTrue(w.state(ahead(1)).method_26215() && w.state(ahead(2)).method_26215() && w.state(side).method_26215());
        assertTrue(w.state(ahead(3)).method_26215());
        assertTrue(w.state(side.method_10093(class_2350.field_11034)).method_27852(WATER));
        w.tick(1);
        // The farther side source is drained on the third tick.
        assertTrue(w.state(side.method_10093(class_2350.field_11034)).method_26215());
        SingleFluidStorage tank = (SingleFluidStorage) ((SidedStorageBlockEntity) laser).getFluidStorage(null);
        // Four water blocks at 81000 droplets each give 324000.
        assertEquals(4 * 81_000, tank.amount);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(100_000, tank.extract(FluidVariant.of(class_3612.field_15910), 100_000, transaction));
            transaction.commit();
        }
        // Extracting 100000 through a committed transaction leaves 224000.
        assertEquals(4 * 81_000 - 100_000, tank.amount);
    }

    @Test
    void waterloggedBlocksLoseTheirWater() {
        // A bare block with only the waterlogged property stands in as a waterlogged slab.
        class_2248 slab = new class_2248(class_4970.class_2251.method_9637().method_9629(2f, 6f)) {
            @Override
            protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                builder.method_11667(class_2741.field_12508);
            }
        };
        w.fuelAndPower(1);
        w.tick(1);
        // Placed after the first tick, so the laser meets it waterlogged.
        w.world.method_8501(ahead(1), slab.method_9564().method_11657(class_2741.field_12508, true));
        w.tick(2);
        assertTrue(w.state(ahead(1)).method_27852(slab));
        assertFalse(w.state(ahead(1)).method_11654(class_2741.field_12508));
        // After the water is taken, property 4 reads 1000; with draining off it stays 0, as the
        // last test shows.
        assertEquals(1_000, laser.properties().method_17390(4));
    }

    @Test
    void withDrainingOffTheTunnelHaltsAtLiquid() {
        // With draining off, liquid blocks the tunnel, so nothing behind the water is mined.
        MiningLaserConfig.values.drainLiquids = false;
        w.fuelAndPower(1);
        w.set(ahead(1), WATER);
        w.set(ahead(2), STONE);
        w.tick(10);
        assertTrue(w.state(ahead(1)).method_27852(WATER));
        assertTrue(w.state(ahead(2)).method_27852(STONE));
        assertEquals(0, laser.properties().method_17390(4));
    }
}
