/*
 * Registers the laser's two blocks, four upgrade items, block entity type and screen handler type
 * as static fields, so they all land in the game registries when the class loads. Registration
 * happens in textual field order, so anything a later field needs must be declared above it. Each
 * block also gets a block item under the same id. onInitialize then loads the config and sets up
 * networking.
 */
package com.velvoro;

import com.velvoro.block.MiningLaserBlock;
import com.velvoro.block.MiningLaserEmitterBlock;
import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.config.MiningLaserConfig;
import com.velvoro.item.LaserUpgradeItem;
import com.velvoro.network.LaserNetworking;
import com.velvoro.screen.MiningLaserScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MiningLaserMod implements ModInitializer {
    /**
     * Namespace of every registry id made by id(), and the logger's name.
     */
    public static final String MOD_ID = "velvoro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Both blocks use hardness 3.5 and blast resistance 6, and block() also registers a same-named
     * block item, so the item registry holds mining_laser and mining_laser_emitter as well.
     */
    public static final class_2248 MINING_LASER = block("mining_laser",
            new MiningLaserBlock(class_4970.class_2251.method_9637().method_9629(3.5f, 6f)));
    public static final class_2248 MINING_LASER_EMITTER = block("mining_laser_emitter",
            new MiningLaserEmitterBlock(class_4970.class_2251.method_9637().method_9629(3.5f, 6f)));

    /**
     * The four upgrades share one item class and differ only in their Kind.
     */
    public static final class_1792 WIDTH_UPGRADE = item("width_upgrade", new LaserUpgradeItem(LaserUpgradeItem.Kind.WIDTH));
    public static final class_1792 SPEED_UPGRADE = item("speed_upgrade", new LaserUpgradeItem(LaserUpgradeItem.Kind.SPEED));
    public static final class_1792 STORAGE_UPGRADE = item("storage_upgrade", new LaserUpgradeItem(LaserUpgradeItem.Kind.STORAGE));
    public static final class_1792 LENGTH_UPGRADE = item("length_upgrade", new LaserUpgradeItem(LaserUpgradeItem.Kind.LENGTH));

    /**
     * Must stay below MINING_LASER: static fields initialise top to bottom, so moving this above
     * would bind the block entity type to a null block.
     */
    public static final class_2591<MiningLaserBlockEntity> MINING_LASER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181, id("mining_laser"),
            FabricBlockEntityTypeBuilder.create(MiningLaserBlockEntity::new, MINING_LASER).build());
    /**
     * Shares the path mining_laser with the block entity type; the two live in different
     * registries, so the ids do not clash.
     */
    public static final class_3917<MiningLaserScreenHandler> MINING_LASER_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187, id("mining_laser"),
            new class_3917<>(MiningLaserScreenHandler::new, class_7701.field_40182));

    /**
     * Builds a namespaced id, e.g. id("width_upgrade") gives velvoro:width_upgrade.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Registers the block, then a plain block item for it with default settings, and returns the
     * block so a field initialiser can keep it.
     */
    private static class_2248 block(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id(name), block);
        item(name, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * Returns what the registry call hands back, which is the registered item.
     */
    private static class_1792 item(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, id(name), item);
    }

    @Override
    public void onInitialize() {
        // The blocks, items and types above register when this class loads, before this runs.
        MiningLaserConfig.load();
        // Runs after the config load, so anything networking reads from the config is already
        // filled in.
        LaserNetworking.initialize();
    }
}
