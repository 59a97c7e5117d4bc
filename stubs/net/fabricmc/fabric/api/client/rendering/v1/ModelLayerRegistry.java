// Stand-in for Fabric API's model layer registry: not the real class; only what the hockey mod and the stand-in call.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * Model layers added by mods; a layer registered twice is an error.
 */
public final class ModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> LAYERS = new HashMap<>();

    private ModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation layer, TexturedLayerDefinitionProvider provider) {
        if (LAYERS.putIfAbsent(layer, provider) != null) {
            throw new IllegalStateException("Model layer registered twice: " + layer);
        }
    }

    /** The provider for the layer, or null. */
    public static TexturedLayerDefinitionProvider get(ModelLayerLocation layer) {
        return LAYERS.get(layer);
    }

    /** Gives a layer's mesh and texture size. */
    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createModelData();
    }
}
