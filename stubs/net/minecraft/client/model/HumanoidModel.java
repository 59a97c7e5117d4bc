// Stand-in for the game's client HumanoidModel: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * A head, body, two arms and two legs.
 */
public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
    public HumanoidModel(ModelPart root) {
        super(root);
    }

    /**
     * The stand-in's plain humanoid, 32 pixels (2 blocks) tall, feet at y 0, facing +Z; its
     * texture is 64 x 64.
     */
    public static MeshDefinition createMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-4, 0, -4, 8, 8, 8), PartPose.offset(0, 24, 0));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16)
                .addBox(-4, 0, -2, 8, 12, 4), PartPose.offset(0, 12, 0));
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(24, 16)
                .addBox(-3, -10, -2, 4, 12, 4), PartPose.offset(-5, 22, 0));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16)
                .addBox(-1, -10, -2, 4, 12, 4), PartPose.offset(5, 22, 0));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-2, -12, -2, 4, 12, 4), PartPose.offset(-2, 12, 0));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(16, 32)
                .addBox(-2, -12, -2, 4, 12, 4), PartPose.offset(2, 12, 0));
        return mesh;
    }
}
