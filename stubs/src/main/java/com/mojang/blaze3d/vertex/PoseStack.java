// Stand-in for the game's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Unlike the game's PoseStack, a Pose keeps no normal matrix, so scale and rotation change only
 * its pose matrix.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(new Matrix4f()));
    }

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().matrix))); }
    public void m_85849_() { poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
    public void m_85841_(float x, float y, float z) { m_85850_().matrix.scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { m_85850_().matrix.rotate(rotation); }

    /** True when every push has been popped. */
    public boolean clear() { return poses.size() == 1; }

    public static final class Pose {
        private final Matrix4f matrix;

        Pose(Matrix4f matrix) {
            this.matrix = matrix;
        }

        public Matrix4f m_252922_() { return matrix; }
    }
}
