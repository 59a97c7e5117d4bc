// Stand-in for Minecraft's DamageSource: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What caused some damage; the attacker may be null. */
public record DamageSource(Entity attacker) {
}
