// Stand-in for Minecraft's StringRepresentable: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
