// Stand-in for the game's PoseStack: not the real class; only what the hockey mod and the stand-in frame call.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * A stack of transforms; each push copies the top, each pop drops it. The base pose can't be popped.
 */
public class PoseStack {

    /** One entry of the stack. */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f pose() {
            return this.pose;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        this.stack.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        this.stack.push(new Pose(new Matrix4f(this.last().pose())));
    }

    public void popPose() {
        if (this.stack.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        this.stack.pop();
    }

    public Pose last() {
        return this.stack.peek();
    }

    public void translate(double x, double y, double z) {
        this.last().pose().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        this.last().pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        this.last().pose().rotate(rotation);
    }
}
