// Stand-in for Minecraft's InterpolationHandler: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity;

/**
 * Smooths positions that arrive from the server on a client. The stand-in's client shares the
 * server's entities, so no positions arrive and a step moves nothing.
 */
public class InterpolationHandler {

    public InterpolationHandler(Entity entity, int steps) {
    }

    public void interpolate() {
    }
}
