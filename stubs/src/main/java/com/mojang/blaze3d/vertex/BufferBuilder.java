// Stand-in for the game's BufferBuilder: counts the vertices begun and sums their colours.
package com.mojang.blaze3d.vertex;

import java.util.Arrays;

import org.joml.Matrix4f;

/**
 * Unlike the game's BufferBuilder, positions are dropped and nothing is written to a buffer.
 */
public class BufferBuilder {
    int vertices;
    final float[] colorSum = new float[4];
    private final float[] color = new float[4];

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = 0;
        Arrays.fill(colorSum, 0);
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
        return this;
    }

    public void m_5752_() {
        vertices++;
        for (int i = 0; i < 4; i++) colorSum[i] += color[i];
    }
}
