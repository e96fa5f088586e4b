// Stand-in for the game's Tesselator: end() "draws" and keeps the draw's vertex count and mean colour.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    public static int drawnVertices;
    public static float[] drawnColor = new float[4];
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    public void m_85914_() {
        drawnVertices = builder.vertices;
        for (int i = 0; i < 4; i++) drawnColor[i] = builder.vertices == 0 ? 0 : builder.colorSum[i] / builder.vertices;
    }
}
