// Stand-in for Minecraft's HitResult: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.phys;

/** What the crosshair points at; a plain HitResult is a miss. */
public class HitResult {

    public enum Type {
        MISS, BLOCK, ENTITY
    }

    public Type getType() {
        return Type.MISS;
    }
}
