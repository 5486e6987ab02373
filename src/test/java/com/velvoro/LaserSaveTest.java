/*
 * Tests that the laser's NBT round-trips through save and load, that the update packet carries the
 * same tag, that an empty tag reads with defaults, and that breaking the base drops its inventory
 * and removes its block entity.
 */
package com.velvoro;

import static com.velvoro.LaserWorld.BASE;
import static org.junit.jupiter.api.Assertions.*;

import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.example.LaserExample;

import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

/** Job 10: saving, loading, the update packet and breaking the base. */
class LaserSaveTest {
    private final LaserWorld w = new LaserWorld();

    @Test
    void stateSurvivesASaveAndTheUpdatePacketCarriesIt() {
        // Three coal, one burnt on the first tick, leaves the 2 checked after loading.
        w.fuelAndPower(3);
        w.set(LaserWorld.ahead(1), LaserExample.WATER);
        w.tick(1);
        w.laser.setDirection(class_2350.field_11034);
        w.laser.toggleEnabled();
        // Null registry lookups are enough for what this tag holds.
        class_2487 saved = w.laser.method_38244(null);

        MiningLaserBlockEntity loaded = new MiningLaserBlockEntity(BASE, w.state(BASE));
        loaded.method_58690(saved, null);
        // Writing the loaded copy gives the same tag, so every saved field is read back.
        assertEquals(saved.toString(), loaded.method_38244(null).toString());
        assertEquals(class_2350.field_11034, loaded.getDirection());
        assertFalse(loaded.isEnabled());
        assertEquals(2, loaded.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_7947());
        // One water block drained gives 81000 droplets, one bucket in the transfer API's units.
        assertTrue(saved.method_10562("Fluid").toString().contains("81000"));
        assertEquals(saved.toString(), w.laser.toUpdatePacket().method_11290().toString());
    }

    @Test
    void olderSavesReadWithDefaults() {
        MiningLaserBlockEntity loaded = new MiningLaserBlockEntity(BASE, w.state(BASE));
        // An empty tag, as a save without these keys would give, reads as north, enabled and
        // draining liquids.
        loaded.method_58690(new class_2487(), null);
        assertEquals(class_2350.field_11043, loaded.getDirection());
        assertTrue(loaded.isEnabled() && loaded.drainsLiquids());

        class_2487 disabled = new class_2487();
        disabled.method_10556("Enabled", false);
        // Enabled false alone disables the live laser, so fuel and redstone do not power it.
        w.laser.method_58690(disabled, null);
        w.fuelAndPower(1);
        w.tick(1);
        assertFalse(w.state(BASE).method_11654(com.velvoro.block.MiningLaserBlock.POWERED));
    }

    @Test
    void breakingTheBaseDropsItsInventory() {
        w.fuelAndPower(3);
        // Replacing the base with air spills its three coal as one item entity within a block of
        // the base.
        w.set(BASE, class_2246.field_10124);
        class_1542 dropped = w.world.method_8390(class_1542.class, new class_238(BASE).method_1014(1), e -> true).get(0);
        assertEquals(3, dropped.method_6983().method_7947());
        assertNull(w.world.method_8321(BASE));
    }
}
