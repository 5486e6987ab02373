// Stand-in for Minecraft 1.21.1's VertexConsumer (not the game's code): takes the vertices a renderer draws.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);
    class_4588 method_39415(int argb);
    default class_4588 method_56824(class_4587.class_4665 matrix, float x, float y, float z) {
        Vector3f p = matrix.method_23761().transformPosition(new Vector3f(x, y, z));
        return method_22912(p.x, p.y, p.z);
    }
    default class_4588 method_22913(float u, float v) { return this; }
    default class_4588 method_22922(int overlay) { return this; }
    default class_4588 method_60803(int light) { return this; }
    default class_4588 method_60831(class_4587.class_4665 matrix, float x, float y, float z) { return this; }
}
