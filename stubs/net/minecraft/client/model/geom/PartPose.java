// Stand-in for the game's PartPose: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.model.geom;

/**
 * A part's pivot in model pixels (1/16 block) and its rotation in radians.
 */
public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose ZERO = offset(0, 0, 0);

    public static PartPose offset(float x, float y, float z) {
        return new PartPose(x, y, z, 0, 0, 0);
    }
}
