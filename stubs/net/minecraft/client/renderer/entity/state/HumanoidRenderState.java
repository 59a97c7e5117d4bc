// Stand-in for the game's HumanoidRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity.state;

/**
 * A humanoid's angles in degrees: body yaw, head yaw relative to the body (-180 to 180), and pitch.
 */
public class HumanoidRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
}
