// Stand-in for Minecraft 1.21.1's ModelPart (not the game's code): a part's angles and children; drawing it is the game's.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    private final Map<String, class_630> children;
    public float field_3654, field_3675;

    public class_630(Map<String, class_630> children) { this.children = children; }
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {}
}
