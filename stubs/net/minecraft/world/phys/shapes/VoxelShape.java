// Stand-in for Minecraft's VoxelShape: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A shape of one box in block units (0..1), or empty. */
public class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }

    public boolean isEmpty() {
        return box == null;
    }

    /** The box of a non-empty shape. */
    public AABB bounds() {
        if (box == null) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return box;
    }

    @Override
    public String toString() {
        return box == null ? "VoxelShape[empty]" : "VoxelShape[" + box + "]";
    }
}
