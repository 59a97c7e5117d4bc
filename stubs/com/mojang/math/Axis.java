// Stand-in for the game's Axis: not the real class; only what the hockey mod and the stand-in call.
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * A rotation axis; positive angles turn counter-clockwise looking from the positive end.
 */
@FunctionalInterface
public interface Axis {
    Axis XP = degrees -> new Quaternionf().rotationX((float) Math.toRadians(degrees));
    Axis YP = degrees -> new Quaternionf().rotationY((float) Math.toRadians(degrees));

    Quaternionf rotationDegrees(float degrees);
}
