// Stand-in for the game's PartDefinition: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * One part before baking: its boxes, pose and named children.
 */
public class PartDefinition {
    private final List<CubeListBuilder.Box> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Box> boxes, PartPose pose) {
        this.boxes = boxes;
        this.pose = pose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.getBoxes(), pose);
        this.children.put(name, child);
        return child;
    }

    /**
     * Bakes this part and its children.
     */
    public ModelPart bake(int textureWidth, int textureHeight) {
        List<ModelPart.Cube> cubes = this.boxes.stream().map(box -> new ModelPart.Cube(box.x(), box.y(), box.z(),
                box.x() + box.width(), box.y() + box.height(), box.z() + box.depth(), box.u(), box.v())).toList();
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        this.children.forEach((name, child) -> baked.put(name, child.bake(textureWidth, textureHeight)));
        return new ModelPart(cubes, baked, this.pose);
    }
}
