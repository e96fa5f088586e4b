// Stand-in for the game's FogRenderer: sets up a frame's fog through ViewportEvent and keeps it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Camera;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Unlike the game, FOG_SKY also gets the terrain near plane (192 gives 172.8), and water, lava or
 * effects never change the fog.
 */
public class FogRenderer {
    public enum FogMode { FOG_SKY, FOG_TERRAIN }

    public static float fogStart, fogEnd;
    public static FogShape fogShape;
    public static float fogRed, fogGreen, fogBlue;

    public static void setupFog(Camera camera, FogMode mode, float renderDistance) {
        float near = renderDistance - Math.max(4.0F, Math.min(64.0F, renderDistance / 10.0F));
        ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(mode, camera, near, renderDistance, FogShape.SPHERE);
        boolean changed = MinecraftForge.EVENT_BUS.post(event);
        fogStart = changed ? event.getNearPlaneDistance() : near;
        fogEnd = changed ? event.getFarPlaneDistance() : renderDistance;
        fogShape = changed ? event.getFogShape() : FogShape.SPHERE;
    }

    /** The vanilla fog colour is a plain sky blue here. */
    public static void setupColor(Camera camera) {
        ViewportEvent.ComputeFogColor event = new ViewportEvent.ComputeFogColor(camera, 0.75F, 0.85F, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        fogRed = event.getRed();
        fogGreen = event.getGreen();
        fogBlue = event.getBlue();
    }
}
