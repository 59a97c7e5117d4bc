// Stand-in for Minecraft's HitResult: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.phys;

/** What the crosshair points at; a plain HitResult is a miss at its location. */
public class HitResult {
    private final Vec3 location;

    public enum Type {
        MISS, BLOCK, ENTITY
    }

    public HitResult(Vec3 location) {
        this.location = location;
    }

    public Type getType() {
        return Type.MISS;
    }

    public Vec3 getLocation() {
        return location;
    }
}
