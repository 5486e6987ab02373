// Stand-in for Minecraft 1.21.1's Properties (not the game's code): the shared properties the mod uses.
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");

    private class_2741() {}
}
