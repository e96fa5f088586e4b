/*
 * Replaces fog distance and color per season on the client. onClientTick updates shared static
 * state: a short tween from the previous season to a new one, the last-day blend value, and
 * smoothed copies of two level weather values. Both fog events pick a from and a to season and a
 * transition fraction the same way: the day-index-3 blend comes first, otherwise the running quick
 * tween. They then interpolate the per-season start, end, color and intensity tables and mix rain
 * fog on top. onRenderFog sets the distances and shape and cancels the event; onFogColor sets
 * clamped channels.
 */
package com.example.advancedseasons.core;

import com.example.advancedseasons.config.WeatherConfig;
import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class FogManager {
    private static float currentFogTween = 0.0F; private static float currentThunderTween = 0.0F;
    private static SeasonManager.Season currentVisualSeason = SeasonManager.Season.SPRING; private static SeasonManager.Season targetVisualSeason = SeasonManager.Season.SPRING;
    /**
     * quickTween starts at 1, meaning no change tween is running; lastDayBlend keeps the previous
     * tick's last-day fraction for the handoff above.
     */
    private static float quickTween = 1.0F; private static float lastDayBlend = 0.0F;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_(); if (mc.f_91073_ == null) return;
        SeasonManager.Season actualSeason = SeasonManager.getCurrentSeason(mc.f_91073_);
        // A season change starts a short tween from the previous target; at 0.02 per tick it
        // reaches 1 in 50 ticks. A change to the next season goes on from where the last-day
        // blend stood a tick before, so the natural change does not jump back. Both fields start
        // at SPRING, so entering a world in another season tweens from SPRING.
        if (actualSeason != targetVisualSeason) { currentVisualSeason = targetVisualSeason; targetVisualSeason = actualSeason; quickTween = actualSeason.ordinal() == (currentVisualSeason.ordinal() + 1) % 4 ? lastDayBlend : 0.0F; }
        // Clamped so the events never interpolate beyond the target season.
        if (quickTween < 1.0F) { quickTween += 0.02F; if (quickTween > 1.0F) quickTween = 1.0F; }
        // Updated after the season check, so next tick's handoff reads this tick's value. Example:
        // day time 90000 gives day index 3 and fraction 18000 / 24000 = 0.75; any other day index
        // gives 0.
        long dayTime = mc.f_91073_.m_46468_(); lastDayBlend = dayTime / 24000L % 4L == 3L ? dayTime % 24000L / 24000.0F : 0.0F;
        // Each tick closes 5% of the remaining gap: from 0 toward a target of 1 it reads 0.05
        // after one tick and 0.0975 after two.
        float targetRain = mc.f_91073_.m_46722_(1.0F); currentFogTween += (targetRain - currentFogTween) * 0.05F;
        float targetThunder = mc.f_91073_.m_46661_(1.0F); currentThunderTween += (targetThunder - currentThunderTween) * 0.05F;
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // When disabled, the event is left untouched; FOG_SKY is skipped as well, so only the
        // other fog modes are changed.
        if (!WeatherConfig.ENABLE_DYNAMIC_FOG.get()) return;
        if (event.getMode() == FogRenderer.FogMode.FOG_SKY) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || event.getCamera().m_90592_() == null) return;

        long totalDays = mc.f_91073_.m_46468_() / 24000L;
        long timeOfDay = mc.f_91073_.m_46468_() % 24000L;
        int dayOfSeason = (int)(totalDays % 4L);

        SeasonManager.Season actualSeason = SeasonManager.getCurrentSeason(mc.f_91073_);
        SeasonManager.Season renderSeasonFrom = actualSeason; SeasonManager.Season renderSeasonTo = actualSeason;
        float transition = 0.0F;

        // The day-index-3 blend wins over the quick tween. Example: timeOfDay 6000 gives
        // transition 0.25 toward the next season.
        if (dayOfSeason == 3) {
            renderSeasonFrom = actualSeason; renderSeasonTo = SeasonManager.getNextSeason(mc.f_91073_); transition = timeOfDay / 24000.0F;
        } else if (quickTween < 1.0F) {
            renderSeasonFrom = currentVisualSeason; renderSeasonTo = targetVisualSeason; transition = quickTween;
        }

        float originalNear = event.getNearPlaneDistance();
        float originalFar = event.getFarPlaneDistance();

        // Example, AUTUMN to WINTER at transition 0.5 with far 200: start goes from 60 to 0,
        // giving 30; end goes from 200 to 40, giving 120.
        float startDistFrom = getFogStartForSeason(renderSeasonFrom, originalNear, originalFar);
        float startDistTo = getFogStartForSeason(renderSeasonTo, originalNear, originalFar);
        float finalFogStart = startDistFrom + (startDistTo - startDistFrom) * transition;

        float endDistFrom = getFogEndForSeason(renderSeasonFrom, originalFar);
        float endDistTo = getFogEndForSeason(renderSeasonTo, originalFar);
        float finalFogEnd = endDistFrom + (endDistTo - endDistFrom) * transition;

        // Rain fog applies only when the from season is spring or autumn. With currentFogTween
        // 0.5, a start of 30 becomes 20 and an end of 120 becomes 85.
        if (currentFogTween > 0.01F && renderSeasonFrom != SeasonManager.Season.WINTER && renderSeasonFrom != SeasonManager.Season.SUMMER) {
            float rainFogStart = 10.0F; float rainFogEnd = 50.0F;
            finalFogStart = finalFogStart + (rainFogStart - finalFogStart) * currentFogTween;
            finalFogEnd = finalFogEnd + (rainFogEnd - finalFogEnd) * currentFogTween;
        }

        event.setNearPlaneDistance(finalFogStart);
        event.setFarPlaneDistance(finalFogEnd);
        // The cylinder shape is set every time the handler gets past its early returns, whatever
        // the season.
        event.setFogShape(FogShape.CYLINDER);
        // Cancel so the modified fog values are applied
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (!WeatherConfig.ENABLE_DYNAMIC_FOG.get()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        long totalDays = mc.f_91073_.m_46468_() / 24000L;
        long timeOfDay = mc.f_91073_.m_46468_() % 24000L;
        int dayOfSeason = (int)(totalDays % 4L);

        SeasonManager.Season actualSeason = SeasonManager.getCurrentSeason(mc.f_91073_);
        SeasonManager.Season renderSeasonFrom = actualSeason; SeasonManager.Season renderSeasonTo = actualSeason;
        float transition = 0.0F;

        if (dayOfSeason == 3) {
            renderSeasonFrom = actualSeason; renderSeasonTo = SeasonManager.getNextSeason(mc.f_91073_); transition = timeOfDay / 24000.0F;
        } else if (quickTween < 1.0F) {
            renderSeasonFrom = currentVisualSeason; renderSeasonTo = targetVisualSeason; transition = quickTween;
        }

        float nightFactor = 0.0F;
        // Ramps over 1000 units at each end: 13500 gives 0.5, 14000 to 22000 gives 1, 22500 gives
        // 0.5, and anything outside 13000 to 23000 stays 0.
        if (timeOfDay >= 13000 && timeOfDay <= 23000) {
            if (timeOfDay < 14000) nightFactor = (timeOfDay - 13000) / 1000.0F; else if (timeOfDay > 22000) nightFactor = (23000 - timeOfDay) / 1000.0F; else nightFactor = 1.0F;
        }
        float dayFactor = 1.0F - nightFactor;

        // Intensity is the share of the season tint: the event's channel moves that fraction
        // toward the season color, so winter at 0.45 moves each channel 45% of the way.
        int colorFrom = getFogColorForSeason(renderSeasonFrom); int colorTo = getFogColorForSeason(renderSeasonTo);
        float intensityFrom = getFogIntensityForSeason(renderSeasonFrom); float intensityTo = getFogIntensityForSeason(renderSeasonTo);

        float targetR = mixColor(colorFrom, colorTo, transition, 16); float targetG = mixColor(colorFrom, colorTo, transition, 8); float targetB = mixColor(colorFrom, colorTo, transition, 0);
        float finalIntensity = intensityFrom + (intensityTo - intensityFrom) * transition;

        float r = event.getRed() + (targetR - event.getRed()) * finalIntensity; float g = event.getGreen() + (targetG - event.getGreen()) * finalIntensity; float b = event.getBlue() + (targetB - event.getBlue()) * finalIntensity;

        // Scaling by dayFactor darkens the color to 0 at full night; rain mixing comes after, so
        // it can still pull the fog toward CloudManager's channels at night.
        r *= dayFactor; g *= dayFactor; b *= dayFactor;

        if (currentFogTween > 0.01F) { r = r + (CloudManager.cloudR - r) * currentFogTween; g = g + (CloudManager.cloudG - g) * currentFogTween; b = b + (CloudManager.cloudB - b) * currentFogTween; }

        // Keeps each channel within 0 to 1 whatever the blends and CloudManager's values produce.
        r = Math.max(0.0F, Math.min(1.0F, r)); g = Math.max(0.0F, Math.min(1.0F, g)); b = Math.max(0.0F, Math.min(1.0F, b));
        event.setRed(r); event.setGreen(g); event.setBlue(b);
    }

    /**
     * Spring and summer keep the passed distances; autumn starts at 30% of far and keeps far;
     * winter runs from 0 to 40.
     */
    private static float getFogStartForSeason(SeasonManager.Season s, float vanillaNear, float vanillaFar) {
        if (s == SeasonManager.Season.SUMMER || s == SeasonManager.Season.SPRING) return vanillaNear; else if (s == SeasonManager.Season.AUTUMN) return vanillaFar * 0.3f; else return 0.0f;
    }
    private static float getFogEndForSeason(SeasonManager.Season s, float vanillaFar) {
        if (s == SeasonManager.Season.SUMMER || s == SeasonManager.Season.SPRING) return vanillaFar; else if (s == SeasonManager.Season.AUTUMN) return vanillaFar; else return 40.0f;
    }
    private static int getFogColorForSeason(SeasonManager.Season s) {
        if (s == SeasonManager.Season.AUTUMN) return 0xE2B276; else if (s == SeasonManager.Season.WINTER) return 0xEBEFF5; else if (s == SeasonManager.Season.SUMMER) return 0xFFF0B3; else return 0xFFFFFF;
    }
    /**
     * Intensity rises from summer 0.15 through spring 0.2 and autumn 0.35 to 0.45 for any other
     * season.
     */
    private static float getFogIntensityForSeason(SeasonManager.Season s) {
        if (s == SeasonManager.Season.SUMMER) return 0.15f; else if (s == SeasonManager.Season.SPRING) return 0.2f; else if (s == SeasonManager.Season.AUTUMN) return 0.35f; else return 0.45f;
    }
    /**
     * Takes one 8-bit channel by shift (16, 8 or 0 as the callers use it), scales it to 0 to 1,
     * then interpolates by ratio.
     */
    private static float mixColor(int c1, int c2, float ratio, int shift) { float val1 = ((c1 >> shift) & 0xFF) / 255.0F; float val2 = ((c2 >> shift) & 0xFF) / 255.0F; return val1 + (val2 - val1) * ratio; }
}
