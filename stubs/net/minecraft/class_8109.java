// Stand-in for Minecraft 1.21.1's DamageSources (not the game's code).
package net.minecraft;

public class class_8109 {
    private final class_1282 magic = new class_1282();

    public class_1282 method_48831() { return magic; }
}
