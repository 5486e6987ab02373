// Stand-in for Minecraft 1.21.1's Entity (not the game's code): position, look, riding, command
// tags, age and the removed and invisible flags. Nothing moves it but its callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final List<class_1297> passengers = new ArrayList<>();
    private final Set<String> commandTags = new HashSet<>();
    @Nullable private class_1297 vehicle;
    private double x, y, z;
    private float yaw, pitch;
    private boolean removed, invisible, noGravity, sneaking;
    public int field_6012;

    protected class_1297(class_1937 world) { this.world = world; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }
    public double method_5707(class_243 v) { return method_19538().method_1025(v); }
    /**
     * One size for every entity here, a 0.6 by 1.8 box and, above, eyes at 1.62; the game takes
     * both from the entity type.
     */
    public class_238 method_33332() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    /** The look, from yaw and pitch in degrees: yaw 0 faces south, pitch 90 straight down. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    /**
     * tickDelta is ignored here; the game blends last tick's and this tick's rotation by it.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); }
    public List<class_1297> method_5685() { return passengers; }
    @Nullable public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    @Nullable public class_1297 method_5854() { return vehicle; }
    public boolean method_5804(class_1297 entity) {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.add(tag); }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    /** Removes the entity; its riders get off. */
    public void method_31472() {
        removed = true;
        for (class_1297 passenger : passengers) passenger.vehicle = null;
        passengers.clear();
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5773() { field_6012++; }

    /** Walks from the eyes along the look and hits the first block that is not air, else ends at the distance. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_33571(), look = method_5828(tickDelta);
        class_2350 side = class_2350.method_58251(look.method_22882());
        class_243 point = start;
        for (double d = 0; d <= maxDistance; d += 0.05) {
            point = start.method_1019(look.method_1021(d));
            class_2338 pos = class_2338.method_49638(point);
            if (!world.method_8320(pos).method_26215()) return new class_3965(point, side, pos, false);
        }
        return new class_3965(point, side, class_2338.method_49638(point), false);
    }
}
