// Stand-in for the game's CameraRenderState: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

/**
 * The camera of one frame.
 */
public class CameraRenderState {
    public final Vec3 pos;

    public CameraRenderState(Vec3 pos) {
        this.pos = pos;
    }
}
