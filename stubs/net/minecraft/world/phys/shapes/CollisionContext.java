// Stand-in for Minecraft's CollisionContext: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.phys.shapes;

/** Who is colliding; the stand-in's shapes do not depend on it. */
public interface CollisionContext {

    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
