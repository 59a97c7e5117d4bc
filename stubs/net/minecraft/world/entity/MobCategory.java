// Stand-in for Minecraft's MobCategory: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE, MISC
}
