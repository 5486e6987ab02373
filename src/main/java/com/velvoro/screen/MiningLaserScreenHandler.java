/*
 * Container logic for the mining laser: it lays out 33 machine slots followed by 36 player slots,
 * limits what the fuel and upgrade slots accept, and exposes six integer properties to the screen.
 * Handler slot indices run fuel 0, material 1, upgrades 2 to 5, storage 6 to 32, player main
 * inventory 33 to 59 and hotbar 60 to 68. method_7601 splits its transfers at the 33 boundary.
 * Direction button ids arrive through method_7604 and reach the laser only when one is attached.
 */
package com.velvoro.screen;

import com.velvoro.MiningLaserMod;
import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.config.MiningLaserConfig;
import com.velvoro.item.LaserUpgradeItem;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public final class MiningLaserScreenHandler extends class_1703 {
    private final class_1263 machine;
    private final MiningLaserBlockEntity laser;
    private final class_3913 properties;

    /**
     * Builds the handler with a placeholder 33-slot inventory, 6 properties and no laser, so
     * method_7604 returns false on instances built this way.
     */
    public MiningLaserScreenHandler(int syncId, class_1661 inventory) {
        this(syncId, inventory, new class_1277(33), null, new class_3919(6));
    }

    public MiningLaserScreenHandler(int syncId, class_1661 playerInventory,
            MiningLaserBlockEntity laser, class_3913 properties) {
        // The block entity serves both as the slot inventory and as the target of direction
        // changes.
        this(syncId, playerInventory, laser, laser, properties);
    }

    private MiningLaserScreenHandler(int syncId, class_1661 playerInventory,
            class_1263 machine, MiningLaserBlockEntity laser, class_3913 properties) {
        super(MiningLaserMod.MINING_LASER_SCREEN_HANDLER, syncId);
        this.machine = machine;
        this.laser = laser;
        this.properties = properties;

        this.method_17359(machine, 33);
        // The fuel slot accepts an item only when MiningLaserConfig rates it above zero fuel
        // ticks.
        this.method_7621(new class_1735(machine, MiningLaserBlockEntity.FUEL_SLOT, 17, 28) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return MiningLaserConfig.fuelTicks(stack.method_7909()) > 0;
            }
        });
        this.method_7621(new class_1735(machine, MiningLaserBlockEntity.MATERIAL_SLOT, 17, 60));
        this.method_7621(upgradeSlot(MiningLaserBlockEntity.WIDTH_SLOT, 53, 28, LaserUpgradeItem.Kind.WIDTH));
        this.method_7621(upgradeSlot(MiningLaserBlockEntity.SPEED_SLOT, 75, 28, LaserUpgradeItem.Kind.SPEED));
        this.method_7621(upgradeSlot(MiningLaserBlockEntity.STORAGE_SLOT, 97, 28, LaserUpgradeItem.Kind.STORAGE));
        this.method_7621(upgradeSlot(MiningLaserBlockEntity.LENGTH_SLOT, 119, 28, LaserUpgradeItem.Kind.LENGTH));

        // Storage slots beyond the unlocked capacity (property 3) are hidden
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(machine, MiningLaserBlockEntity.STORAGE_START + row * 9 + col,
                        8 + col * 18, 96 + row * 18) {
                    @Override
                    public boolean method_7682() {
                        // A storage slot is enabled while its index past STORAGE_START is below
                        // property 3. A value of 9 leaves only the first row usable, and 0
                        // disables all 27 slots.
                        return method_34266() - MiningLaserBlockEntity.STORAGE_START < properties.method_17390(3);
                    }
                });
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player main inventory indices 9 to 35 are laid out row by row, followed by
                // hotbar indices 0 to 8 on a single row at y 220.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9,
                        8 + col * 18, 162 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 220));
        }
        this.method_17360(properties);
    }

    /**
     * Builds a slot that takes only a LaserUpgradeItem of the given kind and reports 3 from
     * method_7675.
     */
    private class_1735 upgradeSlot(int index, int x, int y, LaserUpgradeItem.Kind kind) {
        return new class_1735(machine, index, x, y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() instanceof LaserUpgradeItem item && item.kind() == kind;
            }

            @Override
            public int method_7675() {
                return 3;
            }
        };
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the player may keep using the menu is left entirely to the machine inventory's
        // method_5443.
        return machine.method_5443(player);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Rejects negative or too-large ids before indexing class_2350.values(), and does nothing
        // without a laser. It returns true only after calling setDirection.
        if (laser != null && id >= 0 && id < class_2350.values().length) {
            laser.setDirection(class_2350.values()[id]);
            return true;
        }
        return false;
    }

    /**
     * Property layout: 0 is the direction ordinal, 1 remaining fuel ticks, 2 fuel total, 3 the
     * unlocked storage slot count, and 4 and 5 the fluid amount and capacity.
     */
    public int directionOrdinal() {
        return properties.method_17390(0);
    }

    public int fuelTicks() {
        return properties.method_17390(1);
    }

    public int fuelTotal() {
        return properties.method_17390(2);
    }

    public int fluidMilliBuckets() {
        return properties.method_17390(4);
    }

    public int fluidCapacityMilliBuckets() {
        return properties.method_17390(5);
    }

    /**
     * Shift-click transfer: a stack from machine slots 0 to 32 moves into slots 33 onward with
     * true as the last argument, and a player stack moves into machine slots 0 to 32. If nothing
     * moves, an empty stack is returned. Otherwise the slot is cleared when emptied or updated
     * through method_7668, and a copy of the stack from before the move is returned.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 original = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) {
            return original;
        }

        class_1799 stack = slot.method_7677();
        original = stack.method_7972();
        if (index < 33) {
            if (!this.method_7616(stack, 33, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, 0, 33, false)) {
            return class_1799.field_8037;
        }

        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }
}
