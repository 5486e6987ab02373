// Stand-in for Minecraft 1.21.1's Fluid (not the game's code).
package net.minecraft;

public abstract class class_3611 {
    private final class_3610 defaultState = new class_3610(this);

    public class_3610 method_15785() { return defaultState; }
    public boolean method_15780(class_3611 other) { return this == other; }
}
