// Stand-in for the game's EntityRendererProvider: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Builds an entity renderer.
 */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T, ?> create(Context context);

    /** What a renderer gets when built. */
    class Context {

        /**
         * Bakes a layer registered through ModelLayerRegistry, else the built-in PLAYER layer;
         * any other layer throws.
         */
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.get(layer);
            if (provider != null) {
                return provider.createModelData().bakeRoot();
            }
            if (layer.equals(ModelLayers.PLAYER)) {
                return LayerDefinition.create(HumanoidModel.createMesh(), 64, 64).bakeRoot();
            }
            throw new IllegalArgumentException("No model for layer " + layer);
        }
    }
}
