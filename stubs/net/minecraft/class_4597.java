// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (not the game's code).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
