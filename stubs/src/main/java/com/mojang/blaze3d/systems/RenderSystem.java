// Stand-in for the game's RenderSystem: no graphics; it keeps the render state and the model view.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import org.joml.Matrix4f;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;

/**
 * Unlike the game's RenderSystem, no call here checks for or defers to the render thread, and
 * setShaderColor puts in a new array, so an array read earlier keeps the old colour.
 */
public class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static boolean depthMask = true;
    public static float[] shaderColor = { 1, 1, 1, 1 };
    public static Supplier<ShaderInstance> shader;
    private static final PoseStack modelViewStack = new PoseStack();
    private static Matrix4f modelViewMatrix = new Matrix4f();

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] { r, g, b, a }; }

    /** No graphics, so the blend factors have nothing to set. */
    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void defaultBlendFunc() {
    }

    public static PoseStack getModelViewStack() { return modelViewStack; }
    public static void applyModelViewMatrix() { modelViewMatrix = new Matrix4f(modelViewStack.m_85850_().m_252922_()); }
    public static Matrix4f getModelViewMatrix() { return modelViewMatrix; }
}
