// Stand-in for the game's LevelRenderer: keeps the regions marked for re-rendering and the model
// view in force where rain and snow are drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.systems.RenderSystem;

public class LevelRenderer {
    public final List<int[]> dirty = new ArrayList<>();
    public Matrix4f weatherModelView;

    public void m_109494_(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        dirty.add(new int[] { minX, minY, minZ, maxX, maxY, maxZ });
    }

    public void renderSnowAndRain(float partialTick) {
        weatherModelView = new Matrix4f(RenderSystem.getModelViewMatrix());
    }
}
