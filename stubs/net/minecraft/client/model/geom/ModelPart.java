// Stand-in for the game's ModelPart: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

/**
 * A baked part: its boxes, named children and pose; positions are in model pixels (1/16 block).
 */
public class ModelPart {

    /** A box in the part's own space, from min to max corner, textured from (u, v). */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v) {
    }

    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = List.copyOf(cubes);
        this.children = Map.copyOf(children);
        this.x = pose.x();
        this.y = pose.y();
        this.z = pose.z();
        this.xRot = pose.xRot();
        this.yRot = pose.yRot();
        this.zRot = pose.zRot();
    }
}
