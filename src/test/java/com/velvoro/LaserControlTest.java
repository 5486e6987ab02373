/*
 * Tests the three ways a player steers the laser: riding the turret seat, using the emitter, and
 * pressing the toggle key. The turret test checks that the seat appears only once sneaking stops,
 * that the rider's look mines and turns the laser, and that the seat is removed after the rider
 * leaves. The key test presses the key through the client tick hook and checks that only a laser
 * the player looks at is toggled.
 */
package com.velvoro;

import static com.velvoro.LaserWorld.BASE;
import static org.junit.jupiter.api.Assertions.*;

import com.velvoro.example.LaserExample;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_636;

import org.junit.jupiter.api.Test;

/** Jobs 6, 7 and 11: the turret, the toggle key and the emitter's use. */
class LaserControlTest {
    private final LaserWorld w = new LaserWorld();

    @Test
    void sneakUseRidesTheTurretWhoseLookSteersTheLaserUntilTheSeatIsLeft() {
        w.fuelAndPower(1);
        class_3222 player = w.player(0.5, 64, 3.5);
        // Sneak-use asks to ride, but the seat is not made while the player is still sneaking.
        player.method_5660(true);
        w.use(player, BASE.method_10084());
        w.tick(1);
        assertNull(player.method_5854());
        player.method_5660(false);
        w.tick(1);
        // One tick after sneaking stops, the player is riding the seat.
        class_1297 seat = player.method_5854();
        assertTrue(seat.method_5752().contains("velvoro_turret") && seat.method_5767() && seat.method_5740());

        class_2338 west = new class_2338(-2, 65, 0);
        w.set(west, LaserExample.STONE);
        // A yaw of 90 looks west, so the laser turns west and mines the stone two blocks from the
        // emitter within 8 ticks.
        player.method_36456(90f);
        w.tick(8);
        assertTrue(w.state(west).method_26215());
        assertEquals(class_2350.field_11039, w.laser.getDirection());

        player.method_31472();
        // Within 21 ticks of the rider leaving, the seat is removed.
        w.tick(21);
        assertTrue(seat.method_31481());
        w.use(w.player(0.5, 64, 3.5), BASE.method_10084());
        // Use cycles west to east, and the render aim at tick delta 0 matches the new direction
        // exactly.
        assertEquals(class_2350.field_11034, w.laser.getDirection());
        assertEquals(0, w.laser.getRenderAim(0).method_1025(new class_243(1, 0, 0)), 1e-9);
    }

    @Test
    void useOnTheEmitterCyclesTheDirection() {
        class_3222 player = w.player(0.5, 64, 3.5);
        w.use(player, BASE.method_10084());
        // Directions cycle north to south; three more uses go west, east, then wrap to down.
        assertEquals(class_2350.field_11035, w.laser.getDirection());
        for (int i = 0; i < 3; i++) w.use(player, BASE.method_10084());
        assertEquals(class_2350.field_11033, w.laser.getDirection());
    }

    @Test
    void toggleKeyFlipsTheLaserThePlayerLooksAtAndSaysSo() {
        w.fuelAndPower(1);
        class_3222 player = w.player(0.5, 64, 3.5);
        // A yaw of 180 looks north, towards the laser from the player's spot south of it.
        player.method_36456(180f);
        class_310.method_1551().field_1761 = new class_636(player);
        // Queues one press of the toggle key's default code, which the client tick hook below
        // turns into a payload.
        class_304.method_1420(class_3675.method_15985(class_3675.field_31911, 0));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        assertFalse(w.laser.isEnabled());
        assertEquals("Mining laser disabled", player.messages.get(0).getString());
        w.tick(1);
        // Disabled, the laser stays unpowered even with fuel and the redstone block.
        assertFalse(w.state(BASE).method_11654(com.velvoro.block.MiningLaserBlock.POWERED));

        // A yaw of 0 looks south, away from the laser, so the second press finds no laser and
        // sends no new message.
        player.method_36456(0f);
        class_304.method_1420(class_3675.method_15985(class_3675.field_31911, 0));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        assertEquals(1, player.messages.size());
    }
}
