// Stand-in for Minecraft 1.21.1's BlockPos (not the game's code): a block's integer position.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public static class_2338 method_49638(class_2374 p) { return new class_2338((int) Math.floor(p.method_10216()), (int) Math.floor(p.method_10214()), (int) Math.floor(p.method_10215())); }
    public class_2338 method_10084() { return method_10079(class_2350.field_11036, 1); }
    public class_2338 method_10074() { return method_10079(class_2350.field_11033, 1); }
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    public class_2338 method_10079(class_2350 d, int n) {
        class_2382 v = d.method_10163();
        return new class_2338(method_10263() + v.method_10263() * n, method_10264() + v.method_10264() * n, method_10260() + v.method_10260() * n);
    }
    public class_2338 method_10062() { return this; }
    public long method_10063() { return ((long) method_10263() & 0x3FFFFFF) << 38 | ((long) method_10260() & 0x3FFFFFF) << 12 | (method_10264() & 0xFFF); }
    public class_243 method_46558() { return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5); }

    /** Every position within the given distances of center, nearest first. */
    public static Iterable<class_2338> method_25996(class_2338 center, int rx, int ry, int rz) {
        // All positions are made up front as separate objects, whereas Minecraft yields one reused
        // mutable position lazily, so a caller that keeps one there must copy it.
        List<class_2338> all = new ArrayList<>();
        for (int dx = -rx; dx <= rx; dx++) for (int dy = -ry; dy <= ry; dy++) for (int dz = -rz; dz <= rz; dz++) {
            all.add(new class_2338(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz));
        }
        all.sort(Comparator.comparingInt(p -> Math.abs(p.method_10263() - center.method_10263()) + Math.abs(p.method_10264() - center.method_10264()) + Math.abs(p.method_10260() - center.method_10260())));
        return all;
    }
}
