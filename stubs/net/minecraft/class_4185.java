// Stand-in for Minecraft 1.21.1's ButtonWidget (not the game's code): a labelled button that runs its action when pressed.
package net.minecraft;

/**
 * The builder here drops the position, size and tooltip it is given, which the game's button
 * keeps.
 */
public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }
    public class_2561 method_25369() { return message; }
    public void method_25306() { onPress.onPress(this); }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;

        private class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }
        public class_7840 method_46434(int x, int y, int width, int height) { return this; }
        public class_7840 method_46436(class_7919 tooltip) { return this; }
        public class_4185 method_46431() { return new class_4185(message, onPress); }
    }
}
