// Stand-in for Minecraft 1.21.1's InputUtil (not the game's code): keys by GLFW code. The mapping
// does not name the key types, so they keep their readable names.
package net.minecraft;

public final class class_3675 {
    public static final int field_31911 = 86;

    private class_3675() {}

    public static class_306 method_15985(int keyCode, int scanCode) { return class_307.KEYSYM.method_1447(keyCode); }

    public enum class_307 {
        KEYSYM;
        public class_306 method_1447(int code) { return new class_306(this, code); }
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) { this.type = type; this.code = code; }
        @Override public boolean equals(Object o) { return o instanceof class_306 k && k.type == type && k.code == code; }
        @Override public int hashCode() { return type.hashCode() * 31 + code; }
    }
}
