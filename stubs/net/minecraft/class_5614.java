// Stand-in for Minecraft 1.21.1's BlockEntityRendererFactory (not the game's code).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** Builds each model part from the layer that Fabric's registry holds for it, once per context. */
    class class_5615 {
        private final Map<class_5601, class_630> parts = new HashMap<>();

        public class_630 method_32140(class_5601 layer) { return parts.computeIfAbsent(layer, l -> EntityModelLayerRegistry.get(l).createModelData().method_32109()); }
    }
}
