// Stand-in for Minecraft's PoseStack (host, plain): a stack of transforms, kept as JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    /** pushPose. */
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(poses.peek().matrix)));
    }

    /** popPose. */
    public void m_85849_() {
        poses.pop();
    }

    /** translate. */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate. */
    public void m_252880_(float x, float y, float z) {
        poses.peek().matrix.translate(x, y, z);
    }

    /** scale. */
    public void m_85841_(float x, float y, float z) {
        poses.peek().matrix.scale(x, y, z);
    }

    /** mulPose. */
    public void m_252781_(Quaternionf rotation) {
        poses.peek().matrix.rotate(rotation);
    }

    /** last. */
    public Pose m_85850_() {
        return poses.peek();
    }

    /**
     * Minecraft's Pose also carries a normal matrix that scale and mulPose update; this stub keeps
     * only the position matrix.
     */
    public static final class Pose {
        private final Matrix4f matrix;

        Pose(Matrix4f matrix) {
            this.matrix = matrix;
        }

        /** pose. */
        public Matrix4f m_252922_() {
            return matrix;
        }
    }
}
