// Stand-in for Minecraft's Mth: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.util;

public class Mth {

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

}
