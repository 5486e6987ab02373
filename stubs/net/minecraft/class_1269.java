// Stand-in for Minecraft 1.21.1's ActionResult (not the game's code). The mapping does not name
// its constants, so they keep their readable names.
package net.minecraft;

public enum class_1269 {
    SUCCESS, CONSUME, PASS, FAIL;

    public static class_1269 method_29236(boolean swingHand) { return swingHand ? SUCCESS : CONSUME; }
}
