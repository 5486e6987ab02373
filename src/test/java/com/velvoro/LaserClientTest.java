/*
 * Tests the laser's screen and its block entity renderer. The screen test opens the handler by
 * using the base, checks which items each slot takes and which storage slots are enabled,
 * shift-moves coal into the fuel slot, then builds and draws the screen to check a button, the
 * labels and the fuel bar. The renderer test points the laser east through tinted glass at stone
 * and checks the turret's yaw, the beam's length and colour, and that no beam is drawn without the
 * emitter.
 */
package com.velvoro;

import static com.velvoro.LaserWorld.BASE;
import static org.junit.jupiter.api.Assertions.*;

import com.velvoro.block.MiningLaserBlock;
import com.velvoro.block.entity.MiningLaserBlockEntity;
import com.velvoro.client.render.MiningLaserBlockEntityRenderer;
import com.velvoro.example.LaserExample;
import com.velvoro.screen.MiningLaserScreenHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3929;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_636;
import net.minecraft.class_827;

import org.junit.jupiter.api.Test;

/** Jobs 8 and 9: the screen and the renderer that the client entrypoint registers. */
class LaserClientTest {
    /**
     * A fresh world per test, since JUnit creates a new instance for each test method.
     */
    private final LaserWorld w = new LaserWorld();

    @Test
    void screenSlotsButtonsAndLabels() {
        // Two coal and a redstone block, so the laser runs and burns one coal on the first tick.
        w.fuelAndPower(2);
        class_3222 player = w.player(0.5, 64, 2.5);
        w.use(player, BASE);
        // Using the base made this the player's current screen handler.
        MiningLaserScreenHandler handler = (MiningLaserScreenHandler) player.field_7512;
        List<class_1735> slots = handler.field_7761;
        // Slot 0 takes only fuel and slot 2 only the width upgrade.
        assertTrue(slots.get(0).method_7680(new class_1799(LaserExample.COAL)));
        assertFalse(slots.get(0).method_7680(new class_1799(LaserExample.STONE)));
        assertTrue(slots.get(2).method_7680(new class_1799(MiningLaserMod.WIDTH_UPGRADE)));
        assertFalse(slots.get(2).method_7680(new class_1799(MiningLaserMod.SPEED_UPGRADE)));

        // After a tick, slot 14 is enabled and slot 15 is not, so only the storage slots up to 14
        // are usable without a storage upgrade.
        w.tick(1);
        assertTrue(slots.get(14).method_7682());
        assertFalse(slots.get(15).method_7682());
        player.method_31548().method_5447(0, new class_1799(LaserExample.COAL, 5));
        // Shift-moves handler slot 60, which holds the 5 coal, into the fuel slot: 1 left from the
        // burn plus 5 gives 6.
        handler.method_7601(player, 60);
        assertEquals(6, w.laser.method_5438(MiningLaserBlockEntity.FUEL_SLOT).method_7947());
        assertTrue(player.method_31548().method_5438(0).method_7960());
        // Two storage upgrades unlock more storage, so after the next tick slot 32 is enabled.
        w.laser.method_5447(MiningLaserBlockEntity.STORAGE_SLOT, new class_1799(MiningLaserMod.STORAGE_UPGRADE, 2));
        w.tick(1);
        assertTrue(slots.get(32).method_7682());

        // The screen needs a client interaction manager for this player before it can be built.
        class_310.method_1551().field_1761 = new class_636(player);
        // Builds the screen through the provider that MiningLaserClient registered for this
        // handler type.
        class_437 screen = class_3929.method_17540(MiningLaserMod.MINING_LASER_SCREEN_HANDLER).create(handler, player.method_31548(), class_2561.method_43471("container.velvoro.mining_laser"));
        // Initialising at 400 by 300 creates the buttons that the next line indexes.
        screen.method_25423(class_310.method_1551(), 400, 300);
        ((class_4185) screen.method_25396().get(5)).method_25306();
        // Pressing the sixth button sets the laser facing east.
        assertEquals(class_2350.field_11034, w.laser.getDirection());
        w.tick(1);
        class_332 context = new class_332();
        // Drawing records the texts and fills in the context, which the assertions below read.
        screen.method_25394(context, 0, 0, 0f);
        List<String> texts = context.texts.stream().map(class_2561::getString).toList();
        // The direction label follows the button press; the tank reads 0 because nothing was
        // drained.
        assertEquals(List.of("Fuel", "Direction: east", "Storage", "Liquid 0/16000 mB"), texts);
        // The fuel bar: a coal burnt for three ticks fills 63 of its 64 pixels.
        assertTrue(context.fills.stream().anyMatch(f -> Arrays.equals(f, new int[] {162, 92, 225, 97, 0xff18e5f5})));
    }

    @Test
    @SuppressWarnings("unchecked")
    void turretFollowsTheAimAndTheTintedBeamEndsAtTheFirstBlockingBlock() {
        class_5614.class_5615 context = new class_5614.class_5615();
        // Gets the renderer the client registered for the laser's block entity type.
        class_827<MiningLaserBlockEntity> renderer = (class_827<MiningLaserBlockEntity>) class_5616.method_32146(context).get(MiningLaserMod.MINING_LASER_BLOCK_ENTITY);
        w.laser.setDirection(class_2350.field_11034);
        w.world.method_8501(BASE, w.state(BASE).method_11657(MiningLaserBlock.POWERED, true));
        // Tinted glass at x 1 lies in the beam's path east of the emitter, with stone at x 4.
        w.set(new class_2338(1, 65, 0), class_2246.field_27115);
        w.set(new class_2338(4, 65, 0), LaserExample.STONE);

        List<float[]> vertices = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        class_4588 consumer = new class_4588() {
            public class_4588 method_22912(float x, float y, float z) { vertices.add(new float[] {x, y, z}); return this; }
            public class_4588 method_39415(int argb) { colors.add(argb); return this; }
        };
        // The renderer's buffers all feed the one recording consumer.
        renderer.method_3569(w.laser, 0f, new class_4587(), layer -> consumer, 0, 0);
        // Facing east turns the yaw cradle by minus a quarter turn.
        assertEquals(-Math.PI / 2, context.method_32140(MiningLaserBlockEntityRenderer.MODEL_LAYER).method_32086("yaw_cradle").field_3675, 1e-6);
        assertEquals(24, vertices.size());
        // The beam's far end sits at x 4, the stone's face, so the tinted glass at x 1 did not
        // stop it.
        assertEquals(4.0, vertices.stream().mapToDouble(v -> v[0]).max().getAsDouble(), 0.1);
        assertTrue(colors.stream().allMatch(c -> c == 0xd0d936ff));

        vertices.clear();
        // Removing the emitter above the base leaves nothing for the beam to come from.
        w.set(BASE.method_10084(), class_2246.field_10124);
        renderer.method_3569(w.laser, 0f, new class_4587(), layer -> consumer, 0, 0);
        assertTrue(vertices.isEmpty());
    }
}
