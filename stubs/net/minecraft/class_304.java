// Stand-in for Minecraft 1.21.1's KeyBinding (not the game's code): counts the presses of its key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> bindings = new HashMap<>();
    private int timesPressed;

    public class_304(String translationKey, int code, String category) { bindings.put(class_3675.method_15985(code, 0), this); }
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = bindings.get(key);
        if (binding != null) binding.timesPressed++;
    }
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
