package com.velvoro.block;

import com.velvoro.block.entity.MiningLaserBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** The block above the base that carries the turret. */
public class MiningLaserEmitterBlock extends class_2248 {
    public MiningLaserEmitterBlock(class_2251 settings) {
        super(settings);
    }

    /**
     * Use cycles the laser's direction. Sneak-use asks to ride the turret; the laser seats the
     * player once they stop sneaking.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(world.method_8321(pos.method_10074()) instanceof MiningLaserBlockEntity laser)) {
            return super.method_55766(state, world, pos, player, hit);
        }
        if (!world.field_9236) {
            if (player.method_5715() && player instanceof class_3222 serverPlayer) laser.requestTurretMount(serverPlayer);
            else laser.cycleDirection();
        }
        return class_1269.method_29236(world.field_9236);
    }
}
