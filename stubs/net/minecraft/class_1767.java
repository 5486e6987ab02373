// Stand-in for Minecraft 1.21.1's DyeColor (not the game's code). The mapping does not name the
// colours, and nothing here makes one, so none is listed.
package net.minecraft;

public enum class_1767 {
    ;
    private final int entityColor;

    class_1767(int entityColor) { this.entityColor = entityColor; }
    public int method_7787() { return entityColor; }
}
