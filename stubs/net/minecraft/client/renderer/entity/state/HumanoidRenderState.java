// Stand-in for the game's HumanoidRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.entity.state;

/**
 * A humanoid's body yaw in degrees.
 */
public class HumanoidRenderState extends EntityRenderState {
    public float bodyRot;
}
