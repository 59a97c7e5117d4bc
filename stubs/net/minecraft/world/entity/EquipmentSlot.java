// Stand-in for Minecraft's EquipmentSlot: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, FEET, LEGS, CHEST, HEAD
}
