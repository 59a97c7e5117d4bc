// Stand-in for Minecraft's Attribute: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
