// Stand-in for Minecraft 1.21.1's EntityModelLayer (not the game's code): names a model; each is one instance.
package net.minecraft;

public final class class_5601 {
    public class_5601(class_2960 id, String name) {}
}
