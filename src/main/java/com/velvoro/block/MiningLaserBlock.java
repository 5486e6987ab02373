/*
 * Base block of the mining laser. It carries a POWERED flag in its state, makes the
 * MiningLaserBlockEntity, and gives it a server-only ticker. Using the base opens the laser's
 * screen, and replacing it with another block scatters the inventory. mountTurret builds the
 * rideable seat that the block entity's tick drives.
 */
package com.velvoro.block;

import com.velvoro.MiningLaserMod;
import com.velvoro.block.entity.MiningLaserBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** The laser's base: holds the block entity, whose emitter sits on the block above. */
public class MiningLaserBlock extends class_2248 implements class_2343 {
    /**
     * Reuses the vanilla powered property; the tests read it to see whether the laser ran on the
     * last tick.
     */
    public static final class_2746 POWERED = class_2741.field_12484;

    public MiningLaserBlock(class_2251 settings) {
        super(settings);
        // New bases start unpowered until a tick says otherwise.
        method_9590(method_9564().method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Without this the state has no POWERED property, and the default-state line in the
        // constructor would fail.
        builder.method_11667(POWERED);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MiningLaserBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the server runs the laser; clients get its state through the update packet.
        if (world.field_9236 || type != MiningLaserMod.MINING_LASER_BLOCK_ENTITY) return null;
        // The cast chain turns our typed ticker into the caller's generic T; the type check on the
        // line above is what guarantees T is MiningLaserBlockEntity here.
        return (class_5558<T>) (class_5558<MiningLaserBlockEntity>) (w, pos, s, laser) -> MiningLaserBlockEntity.tick((class_3218) w, pos, s, laser);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The screen opens from the server side only, with the block entity as the screen factory;
        // the client just reports success.
        if (!world.field_9236 && world.method_8321(pos) instanceof MiningLaserBlockEntity laser) {
            player.method_17355(laser);
        }
        // The same call serves both sides; only the isClient flag changes the result.
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only fires when the block itself changes, not when only POWERED flips, so a power change
        // never spills the inventory. It runs before super, which removes the block entity.
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld
                && world.method_8321(pos) instanceof MiningLaserBlockEntity laser) {
            laser.scatterInventory(serverWorld);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    /**
     * Seats the player on an invisible, gravity-free armor stand tagged velvoro_turret. The laser's
     * tick then moves the seat around the base and steers by the rider's look.
     */
    public static void mountTurret(class_3218 world, class_2338 pos, class_3222 player) {
        // Places the seat centred on the block's x and z, 0.35 below the given position's y.
        class_1531 seat = new class_1531(world, pos.method_10263() + 0.5, pos.method_10264() - 0.35, pos.method_10260() + 0.5);
        seat.method_5648(true);
        seat.method_5875(true);
        // This tag is how a seat is later told apart from other armor stands; the control test
        // checks for it.
        seat.method_5780("velvoro_turret");
        world.method_8649(seat);
        // The player is put on the seat straight away, on the same call.
        player.method_5804(seat);
    }
}
