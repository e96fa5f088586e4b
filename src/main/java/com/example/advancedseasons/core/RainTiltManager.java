package com.example.advancedseasons.core;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Diese Klasse berechnet die zeitverzögerte Neigung des Regens basierend auf der
 * Bewegungsgeschwindigkeit des Spielers. Die Neigung wird durch Manipulation der
 * Model-View-Matrix im Rendering-Stack realisiert.
 */
@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class RainTiltManager {
    private static final int DELAY_TICKS = 2;
    /**
     * These are ring buffers of DELAY_TICKS slots that start at zero, so the tilt target stays
     * zero for the first two ticks.
     */
    private static final float[] historyX = new float[DELAY_TICKS];
    private static final float[] historyZ = new float[DELAY_TICKS];
    private static int historyIndex = 0;

    private static float delayedTargetX = 0f;
    private static float delayedTargetZ = 0f;
    static float currentTiltX = 0f;
    static float currentTiltZ = 0f;

    /**
     * Berechnet die Zielneigung des Regens in jedem Client-Tick. Verwendet einen
     * Ringpuffer, um den Tilt-Wert um exakt DELAY_TICKS zu verschieben.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Ermittle den Geschwindigkeitsvektor des Spielers
        Vec3 velocity = mc.f_91074_.m_20184_();
        float yaw = mc.f_91074_.m_146908_() * 0.017453292F;
        // Both angles are in radians (0.017453292 is pi/180). The second axis points 90 degrees to
        // the right of the view direction.
        float rightYaw = (mc.f_91074_.m_146908_() + 90f) * 0.017453292F;

        // Rotiere den Weltvektor in den Blickachsen-Raum
        double forwardSpeed = (velocity.f_82479_ * -Math.sin(yaw)) + (velocity.f_82481_ * Math.cos(yaw));
        double sideSpeed = (velocity.f_82479_ * -Math.sin(rightYaw)) + (velocity.f_82481_ * Math.cos(rightYaw));

        // Berechne den Tilt-Winkel und limitiere ihn für extreme Geschwindigkeiten
        float immediateTargetX = Math.max(-40f, Math.min(40f, (float) (-forwardSpeed * 120.0)));
        // Speed is scaled by 120 and clamped to plus or minus 40 degrees. A component of 0.2 gives
        // -24, and anything above about 0.33 hits the limit.
        float immediateTargetZ = Math.max(-40f, Math.min(40f, (float) (-sideSpeed * 120.0)));

        // Speichere den alten Wert für das Rendering und schreibe den neuen Wert in den Puffer
        delayedTargetX = historyX[historyIndex];
        delayedTargetZ = historyZ[historyIndex];

        historyX[historyIndex] = immediateTargetX;
        historyZ[historyIndex] = immediateTargetZ;

        historyIndex = (historyIndex + 1) % DELAY_TICKS;
    }

    /**
     * Modifiziert die Model-View-Matrix, um den Regen zu neigen.
     */
    @SubscribeEvent
    public static void onRenderStage(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        float rainLevel = mc.f_91073_.m_46722_(event.getPartialTick());
        if (rainLevel <= 0f) return;

        // Vor dem Wetter-Rendering die Matrix sichern und neigen
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            // Each AFTER_PARTICLES event closes 5 percent of the remaining gap, so how fast the
            // tilt eases depends on frame rate.
            currentTiltX += (delayedTargetX - currentTiltX) * 0.05f;
            currentTiltZ += (delayedTargetZ - currentTiltZ) * 0.05f;

            // This push must be matched by the pop at AFTER_WEATHER, or the model-view stack is
            // left unbalanced.
            RenderSystem.getModelViewStack().m_85836_();
            RenderSystem.getModelViewStack().m_85841_(3f, 3f, 3f);
            // Order matters: the X rotation is applied before Z, and swapping them changes the
            // combined tilt.
            RenderSystem.getModelViewStack().m_252781_(Axis.f_252529_.m_252977_(currentTiltX));
            RenderSystem.getModelViewStack().m_252781_(Axis.f_252403_.m_252977_(currentTiltZ));
            RenderSystem.applyModelViewMatrix();
        } // Nach dem Wetter-Rendering die Matrix wiederherstellen
        else if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            RenderSystem.getModelViewStack().m_85849_();
            RenderSystem.applyModelViewMatrix();
        }
    }
}
