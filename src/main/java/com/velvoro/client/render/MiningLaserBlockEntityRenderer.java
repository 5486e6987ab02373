/*
 * Draws the mining laser's turret model and, while it fires, its beam on the client. The render
 * method returns early unless a world is present and the block above is the emitter. It then turns
 * the yaw cradle and barrel parts from the interpolated aim and draws the model. Only when the
 * laser is enabled and its block state is powered does it draw the beam: findBeamLength marches
 * along the aim to the first blocking block, beamColor picks a tint from blocks near the muzzle,
 * and quad and vertex emit a six-faced box.
 */
package com.velvoro.client.render;

import com.velvoro.MiningLaserMod;
import com.velvoro.block.MiningLaserBlock;
import com.velvoro.block.entity.MiningLaserBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2506;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_827;

/** Renders the turret model aimed along the laser's render aim, and its beam while enabled and powered. */
@Environment(EnvType.CLIENT)
public final class MiningLaserBlockEntityRenderer implements class_827<MiningLaserBlockEntity> {
    /**
     * Layer the constructor reads its parts from; the part names looked up there must match the
     * ones getTexturedModelData defines.
     */
    public static final class_5601 MODEL_LAYER =
            new class_5601(MiningLaserMod.id("mining_laser_turret"), "main");
    private static final class_2960 TEXTURE = MiningLaserMod.id("textures/block/mining_laser_turret.png");
    private static final class_2960 BEAM_TEXTURE = MiningLaserMod.id("textures/misc/laser_beam.png");

    /**
     * Both parts are fetched once and have their rotations overwritten on each render call, so
     * their pose is shared by every laser this renderer draws.
     */
    private final class_630 yawCradle;
    private final class_630 barrel;

    public MiningLaserBlockEntityRenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(MODEL_LAYER);
        yawCradle = root.method_32086("yaw_cradle");
        // barrel is a child of yaw_cradle, so its pitch applies on top of the cradle's yaw.
        barrel = yawCradle.method_32086("barrel");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        // A base plate plus two side blocks starting at x -8 and x 6, which leaves room between
        // them for the 8-wide barrel to pitch.
        class_5610 yaw = root.method_32117("yaw_cradle", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-6, -2, -6, 12, 3, 12)
                .method_32101(64, 0).method_32097(-8, -7, -3, 2, 5, 6)
                .method_32101(84, 0).method_32097(6, -7, -3, 2, 5, 6), class_5603.field_27701);
        // The barrel pivots 3 units off the cradle's origin on y; its main box spans z -8 to 6
        // with the narrow muzzle piece further out at -12, so the barrel points toward negative z.
        yaw.method_32117("barrel", class_5606.method_32108()
                .method_32101(0, 16).method_32097(-4, -4, -8, 8, 8, 14)
                .method_32101(56, 16).method_32097(-5, -6, -5, 10, 2, 7)
                .method_32101(56, 28).method_32097(-5, 4, -5, 10, 2, 7)
                .method_32101(0, 40).method_32097(-3, -3, -12, 6, 6, 4)
                .method_32101(28, 40).method_32097(-4, -4, 6, 8, 8, 4), class_5603.method_32090(0, -3, 0));
        return class_5607.method_32110(data, 128, 128);
    }

    @Override
    public void method_3569(
            MiningLaserBlockEntity laser, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Without a world, or without the emitter block above, nothing is drawn, neither model nor
        // beam.
        if (laser.method_10997() == null || !laser.method_10997().method_8320(laser.method_11016().method_10084()).method_27852(MiningLaserMod.MINING_LASER_EMITTER)) {
            return;
        }

        class_243 aim = laser.getRenderAim(tickDelta).method_1029();
        final float horizontal =
                (float) Math.sqrt(aim.field_1352 * aim.field_1352 + aim.field_1350 * aim.field_1350);
        // atan2(-x, -z) turns the model's negative-z muzzle toward the aim: an aim of (0, 0, -1)
        // gives 0, and (1, 0, 0) gives -π/2.
        yawCradle.field_3675 = (float) Math.atan2(-aim.field_1352, -aim.field_1350);
        // Pitch is measured against the horizontal length; straight up, (0, 1, 0), has horizontal
        // 0 and gives -π/2.
        barrel.field_3654 = -(float) Math.atan2(aim.field_1351, horizontal);

        matrices.method_22903();
        // Centres the model on the block and lifts it; the y scale of -1 that follows turns the
        // model upright, and the pop leaves the stack unchanged for the beam.
        matrices.method_22904(0.5, 1.67, 0.5);
        matrices.method_22905(1, -1, 1);
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(TEXTURE));
        yawCradle.method_22698(matrices, consumer, light, overlay);
        matrices.method_22909();

        if (laser.isEnabled() && laser.method_11010().method_11654(MiningLaserBlock.POWERED)) {
            renderCubicalBeam(laser, tickDelta, matrices, vertexConsumers);
        }
    }

    private static void renderCubicalBeam(
            MiningLaserBlockEntity laser, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        // Uses the same tickDelta as the model, so the beam lines up with the posed barrel.
        class_243 aim = laser.getRenderAim(tickDelta).method_1029();
        class_243 startWorld = MiningLaserBlockEntity.muzzlePosition(laser.method_11016(), aim);
        double length = findBeamLength(laser, startWorld, aim);
        // findBeamLength returns at least 0.05 when something blocks, so this skip only happens
        // when laserRange is at most 0.01.
        if (length <= 0.01) {
            return;
        }

        // Vertices are made relative to the block's minimum corner, the origin the given matrix
        // stack is placed at.
        class_243 origin = new class_243(laser.method_11016().method_10263(), laser.method_11016().method_10264(), laser.method_11016().method_10260());
        class_243 start = startWorld.method_1020(origin);
        class_243 end = start.method_1019(aim.method_1021(length));
        // side and up form a frame perpendicular to aim; when aim is nearly vertical its cross
        // with (0, 1, 0) is close to zero, so (1, 0, 0) is crossed instead.
        class_243 side = aim.method_1036(new class_243(0, 1, 0));
        if (side.method_1027() < 0.001) {
            side = aim.method_1036(new class_243(1, 0, 0));
        }
        side = side.method_1029();
        class_243 up = side.method_1036(aim).method_1029();
        // Half of a 0.21-block square cross-section; s0 to s3 and e0 to e3 are its corners at the
        // start and end.
        double halfSize = 0.105;
        class_243 s0 = start.method_1019(side.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 s1 = start.method_1020(side.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 s2 = start.method_1020(side.method_1021(halfSize)).method_1020(up.method_1021(halfSize));
        class_243 s3 = start.method_1019(side.method_1021(halfSize)).method_1020(up.method_1021(halfSize));
        class_243 e0 = end.method_1019(side.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 e1 = end.method_1020(side.method_1021(halfSize)).method_1019(up.method_1021(halfSize));
        class_243 e2 = end.method_1020(side.method_1021(halfSize)).method_1020(up.method_1021(halfSize));
        class_243 e3 = end.method_1019(side.method_1021(halfSize)).method_1020(up.method_1021(halfSize));

        int color = beamColor(laser, startWorld, aim);
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_55252(BEAM_TEXTURE));
        class_4587.class_4665 matrix = matrices.method_23760();
        // The texture repeats twice per block along the beam: a length of 10 gives v up to 20, and
        // any length under 0.5 is held at 1.
        float repeat = Math.max(1, (float) length * 2);
        quad(matrix, vertices, s0, s1, e1, e0, up, color, repeat);
        quad(matrix, vertices, s3, e3, e2, s2, up.method_22882(), color, repeat);
        quad(matrix, vertices, s1, s2, e2, e1, side.method_22882(), color, repeat);
        quad(matrix, vertices, s0, e0, e3, s3, side, color, repeat);
        // The two end caps use a repeat of 1, since they span only the cross-section.
        quad(matrix, vertices, s0, s3, s2, s1, aim.method_22882(), color, 1);
        quad(matrix, vertices, e0, e1, e2, e3, aim, color, 1);
    }

    private static double findBeamLength(MiningLaserBlockEntity laser, class_243 start, class_243 aim) {
        final double max = laser.laserRange();
        final class_2338 base = laser.method_11016();
        class_2338 previous = null;
        // Steps of 0.1 along the aim; a block is looked up only when the floored position changes,
        // so a range of 32 means up to about 320 samples but far fewer state lookups.
        for (double distance = 0; distance <= max; distance += 0.1) {
            class_2338 target =
                    class_2338.method_49638(
                    start.method_1019(aim.method_1021(distance)));
            if (!target.equals(previous)) {
                previous = target;
                // The laser's own block and the emitter above it never stop the beam.
                if (target.equals(base) || target.equals(base.method_10084())) {
                    continue;
                }
                class_2680 state =
                        laser.method_10997().method_8320(target);
                if (!MiningLaserBlockEntity.isBeamPassable(
                        state, laser.drainsLiquids())) {
                    // A hit at distance 0 still yields 0.05, so the caller draws a short stub
                    // instead of skipping the beam.
                    return Math.max(0.05, distance);
                }
            }
        }
        return max;
    }

    private static int beamColor(MiningLaserBlockEntity laser, class_243 start, class_243 aim) {
        // Only the first 2.5 blocks past the muzzle are sampled and the first matching block
        // decides; if none matches, a fixed default colour is used.
        for (double distance = 0; distance <= 2.5; distance += 0.1) {
            class_2680 state = laser.method_10997().method_8320(class_2338.method_49638(start.method_1019(aim.method_1021(distance))));
            if (state.method_27852(class_2246.field_27115)) {
                return 0xd0d936ff;
            }
            if (state.method_26204() instanceof class_2506 stained) {
                // Keeps alpha 0xd0 in the high byte and takes the colour channels from the stained
                // block's colour, whose own alpha byte is dropped.
                return 0xd0000000 | (stained.method_10622().method_7787() & 0xffffff);
            }
        }
        return 0xd02beaf5;
    }

    /**
     * V runs from 0 at a and b to repeat at c and d; the corner order sets which way each face is
     * wound.
     */
    private static void quad(
            class_4587.class_4665 matrix, class_4588 vertices, class_243 a, class_243 b, class_243 c, class_243 d, class_243 normal, int color, float repeat) {
        vertex(matrix, vertices, a, normal, color, 0, 0);
        vertex(matrix, vertices, b, normal, color, 1, 0);
        vertex(matrix, vertices, c, normal, color, 1, repeat);
        vertex(matrix, vertices, d, normal, color, 0, repeat);
    }

    private static void vertex(
            class_4587.class_4665 matrix, class_4588 vertices, class_243 point, class_243 normal, int color, float u, float v) {
        // The light argument passed to render is not used; each vertex gets the same fixed light
        // value and the no-overlay constant.
        vertices.method_56824(matrix, (float) point.field_1352, (float) point.field_1351, (float) point.field_1350)
                .method_39415(color)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(matrix, (float) normal.field_1352, (float) normal.field_1351, (float) normal.field_1350);
    }

    @Override
    public boolean method_3563(MiningLaserBlockEntity blockEntity) {
        // Returning true keeps the beam drawn when the laser block itself is out of view, since
        // the beam reaches up to laserRange blocks away.
        return true;
    }

    public int method_33893() {
        // Distance in blocks within which lasers are still rendered.
        return 256;
    }
}
