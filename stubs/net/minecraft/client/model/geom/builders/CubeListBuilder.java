// Stand-in for the game's CubeListBuilder: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a part's boxes; each takes the texture offset set before it.
 */
public class CubeListBuilder {

    /** A box from (x, y, z) sized (width, height, depth) in model pixels, textured from (u, v). */
    public record Box(int u, int v, float x, float y, float z, float width, float height, float depth) {
    }

    private final List<Box> boxes = new ArrayList<>();
    private int u;
    private int v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        this.boxes.add(new Box(this.u, this.v, x, y, z, width, height, depth));
        return this;
    }

    public List<Box> getBoxes() {
        return List.copyOf(this.boxes);
    }
}
