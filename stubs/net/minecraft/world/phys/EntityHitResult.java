// Stand-in for Minecraft's EntityHitResult: not the real class; only what the stand-in's attack event calls.
package net.minecraft.world.phys;

public class EntityHitResult extends HitResult {

    @Override
    public Type getType() {
        return Type.ENTITY;
    }
}
