// Stand-in for Minecraft 1.21.1's Direction (not the game's code): the six block faces.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    private final class_2382 vector;

    class_2350(String name, int x, int y, int z) { this.name = name; vector = new class_2382(x, y, z); }
    public String method_10151() { return name; }
    public class_2382 method_10163() { return vector; }
    public class_2351 method_10166() { return vector.method_10263() != 0 ? class_2351.X : vector.method_10264() != 0 ? class_2351.Y : class_2351.Z; }
    public class_2350 method_10170() {
        return switch (this) { case field_11043 -> field_11034; case field_11034 -> field_11035; case field_11035 -> field_11039; case field_11039 -> field_11043; default -> throw new IllegalStateException(name); };
    }
    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) if (d.name.equals(name)) return d;
        return null;
    }
    /** The direction closest to the vector. */
    public static class_2350 method_58251(class_243 v) {
        class_2350 best = field_11043;
        // Starting from negative infinity makes a zero vector give down, the first value, whereas
        // Minecraft starts just above zero and gives north.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = v.field_1352 * d.vector.method_10263() + v.field_1351 * d.vector.method_10264() + v.field_1350 * d.vector.method_10260();
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    /** The mapping does not name the axes, so they keep their readable names. */
    public enum class_2351 {
        X, Y, Z;
        public boolean method_10178() { return this == Y; }
    }
}
