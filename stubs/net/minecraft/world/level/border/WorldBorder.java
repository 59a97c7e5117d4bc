// Stand-in for Minecraft's WorldBorder: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.world.level.border;

/** A square border around the origin. */
public class WorldBorder {
    private final double halfSize;

    public WorldBorder(double size) {
        this.halfSize = size / 2.0;
    }

    public double getMinX() {
        return -halfSize;
    }

    public double getMaxX() {
        return halfSize;
    }

    public double getMinZ() {
        return -halfSize;
    }

    public double getMaxZ() {
        return halfSize;
    }
}
