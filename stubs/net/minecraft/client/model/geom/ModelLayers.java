// Stand-in for the game's ModelLayers: not the real class; only what the hockey mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * The built-in layers; the stand-in's renderer context bakes PLAYER from HumanoidModel.createMesh().
 */
public final class ModelLayers {
    public static final ModelLayerLocation PLAYER =
            new ModelLayerLocation(Identifier.withDefaultNamespace("player"), "main");

    private ModelLayers() {
    }
}
