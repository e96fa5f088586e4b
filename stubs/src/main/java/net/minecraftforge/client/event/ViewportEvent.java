// Stand-in for Forge's ViewportEvent: the fog's distances and colour of a frame, open to change.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries the camera: RenderFog holds the fog mode, distances and shape, and ComputeFogColor holds
 * red, green and blue, and a listener may change every one of these except the mode and the
 * camera.
 */
public class ViewportEvent extends Event {
    private final Camera camera;

    public ViewportEvent(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() { return camera; }

    /** Cancel it for the values set here to be used. */
    public static class RenderFog extends ViewportEvent {
        private final FogRenderer.FogMode mode;
        private float near;
        private float far;
        private FogShape shape;

        public RenderFog(FogRenderer.FogMode mode, Camera camera, float near, float far, FogShape shape) {
            super(camera);
            this.mode = mode;
            this.near = near;
            this.far = far;
            this.shape = shape;
        }

        public FogRenderer.FogMode getMode() { return mode; }
        public float getNearPlaneDistance() { return near; }
        public void setNearPlaneDistance(float near) { this.near = near; }
        public float getFarPlaneDistance() { return far; }
        public void setFarPlaneDistance(float far) { this.far = far; }
        public FogShape getFogShape() { return shape; }
        public void setFogShape(FogShape shape) { this.shape = shape; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red;
        private float green;
        private float blue;

        public ComputeFogColor(Camera camera, float red, float green, float blue) {
            super(camera);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public void setRed(float red) { this.red = red; }
        public float getGreen() { return green; }
        public void setGreen(float green) { this.green = green; }
        public float getBlue() { return blue; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
