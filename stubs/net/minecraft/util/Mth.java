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

    /** Wraps an angle in degrees into -180..180. */
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) wrapped -= 360.0f;
        if (wrapped < -180.0f) wrapped += 360.0f;
        return wrapped;
    }
}
