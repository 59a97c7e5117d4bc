package com.dorvania.mod.client.model;

import com.dorvania.mod.HockeyMod;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * The puck: one flat 8 x 2 x 8 pixel disc, as wide as the 0.5 x 0.5 block entity, resting on the
 * entity origin.
 */
public class PuckEntityModel extends EntityModel<EntityRenderState> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(HockeyMod.MOD_ID, "puck"), "main");

    public PuckEntityModel(ModelPart root) {
        super(root);
    }

    /**
     * The box unfolds to 32 x 10 texture pixels, so the texture is 32 x 16.
     */
    public static LayerDefinition getTexturedModelData() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("puck",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4.0f, 0.0f, -4.0f, 8.0f, 2.0f, 8.0f),
                PartPose.ZERO);
        return LayerDefinition.create(mesh, 32, 16);
    }
}
