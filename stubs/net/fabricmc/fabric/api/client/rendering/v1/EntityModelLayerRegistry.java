// Stand-in for Fabric API's EntityModelLayerRegistry (not Fabric's code): the model for each layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> providers = new HashMap<>();

    private EntityModelLayerRegistry() {}

    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) { providers.put(layer, provider); }
    /** Stand-in only: what the game's model loader reads. */
    public static TexturedModelDataProvider get(class_5601 layer) { return providers.get(layer); }

    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
