/*
 * Client-only replacement for vanilla clouds, drawn as a stack of flat translucent quads after
 * translucent blocks. A client tick handler tracks which season is on screen and advances a short
 * tween after a season change. It also records how far the clock has run through a season's last
 * day. The render handler reads this shared static state, picks a from-season, a to-season and a
 * transition fraction, and blends tint, wind, noise scale and coverage between them. It then
 * samples value-noise FBM for each grid cell and layer to decide each quad's alpha. The public
 * cloudR/G/B fields hold the tint computed in the latest frame.
 */
package com.example.advancedseasons.core;

import com.example.advancedseasons.config.WeatherConfig;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class CloudManager {

    /**
     * Counts distinct game ticks seen by the renderer, advanced at most once per tick however many
     * frames are drawn. It drives wind drift.
     */
    private static double cloudTime = 0.0;
    /**
     * Starts at -1 so the first rendered frame always counts as a new tick.
     */
    private static long lastTick = -1;

    /**
     * Start white and are overwritten on each AFTER_TRANSLUCENT_BLOCKS pass while clouds are
     * enabled.
     */
    public static float cloudR = 1.0F;
    public static float cloudG = 1.0F;
    public static float cloudB = 1.0F;

    /**
     * Both start at SPRING. If the first tick finds another season, a tween from SPRING begins.
     */
    private static SeasonManager.Season currentVisualSeason = SeasonManager.Season.SPRING;
    private static SeasonManager.Season targetVisualSeason = SeasonManager.Season.SPRING;
    /**
     * Kept in [0,1]. A value of 1 means no tween is running, and the renderer then ignores
     * current/target.
     */
    private static float quickTween = 1.0F;
    /**
     * Fraction of the current day already elapsed, but only on the last day of a season. It is 0
     * on every other day.
     */
    private static float lastDayBlend = 0.0F;

    // ────────────────────────────────────────
    // FBM Noise
    // ────────────────────────────────────────
    private static float hash3(int x, int y, int z) {
        long n = x * 374761393L + y * 668265263L + z * 1274126177L;
        n = (n ^ (n >> 13)) * 1274126177L;
        n ^= (n >> 16);
        return (float)(n & 0xFFFFFFFFL) / (float)0xFFFFFFFFL;
    }

    /**
     * Smoothstep 3t²−2t³ has zero slope at 0 and 1, so cell edges blend without creases. For
     * example, t=0.25 gives 0.15625 and t=0.5 gives 0.5.
     */
    private static float smooth(float t) { return t * t * (3.0F - 2.0F * t); }

    /**
     * A cast truncates toward zero, so negatives need a correction. For -1.5, the cast gives -1,
     * and because -1.5 < -1 the result is -2. An exact -2.0 stays -2.
     */
    private static int fastFloor(float v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }

    /**
     * Trilinear interpolation of the eight hashed cube corners, weighted by smoothstep. The result
     * stays in [0,1] and equals the corner hash at integer points.
     */
    private static float valueNoise3D(float x, float y, float z) {
        int xi = fastFloor(x), yi = fastFloor(y), zi = fastFloor(z);
        float xf = x - xi, yf = y - yi, zf = z - zi;
        // Precompute 8 corners
        float c000 = hash3(xi, yi, zi),   c100 = hash3(xi+1, yi, zi);
        float c010 = hash3(xi, yi+1, zi), c110 = hash3(xi+1, yi+1, zi);
        float c001 = hash3(xi, yi, zi+1), c101 = hash3(xi+1, yi, zi+1);
        float c011 = hash3(xi, yi+1, zi+1), c111 = hash3(xi+1, yi+1, zi+1);
        float u = smooth(xf), v = smooth(yf), w = smooth(zf);
        float x00 = c000 + (c100-c000)*u, x10 = c010 + (c110-c010)*u;
        float x01 = c001 + (c101-c001)*u, x11 = c011 + (c111-c011)*u;
        float y0 = x00 + (x10-x00)*v, y1 = x01 + (x11-x01)*v;
        return y0 + (y1-y0)*w;
    }

    /**
     * Adds octaves with halving amplitude and doubling frequency, then divides by the summed
     * amplitude so the result stays in [0,1]. With 2 octaves the amplitudes are 0.5 and 0.25, so
     * max is 0.75. With octaves at 0, the result is 0/0, which gives NaN.
     */
    private static float fbm3D(float x, float y, float z, int octaves) {
        float total = 0.0F, amp = 0.5F, freq = 1.0F, max = 0.0F;
        for (int i = 0; i < octaves; ++i) {
            total += valueNoise3D(x*freq, y*freq, z*freq) * amp;
            max += amp; amp *= 0.5F; freq *= 2.0F;
        }
        return total / max;
    }

    private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }

    /**
     * Base drift speed per season, with 0.6 kept for any season not listed. Rain and thunder each
     * scale it up. For example, autumn in a full storm gives 1.2×1.4×1.3 ≈ 2.18.
     */
    private static float getSeasonWind(SeasonManager.Season season, float rain, float thunder) {
        float w = 0.6F; if (season == SeasonManager.Season.SPRING) w = 0.8F;
        if (season == SeasonManager.Season.SUMMER) w = 0.5F;
        if (season == SeasonManager.Season.AUTUMN) w = 1.2F;
        if (season == SeasonManager.Season.WINTER) w = 0.4F;
        w *= (1F + 0.4F*rain); w *= (1F + 0.3F*thunder);
        return w;
    }

    /**
     * Multiplies world coordinates before sampling, so a smaller value means larger cloud shapes.
     * Summer starts at 0.010 and other seasons at 0.012. Rain pulls the value toward 0.008, then
     * thunder pulls it toward 0.007, so full rain alone gives 0.008.
     */
    private static float getSeasonNoiseScale(SeasonManager.Season season, float rain, float thunder) {
        float n = 0.012F; if (season == SeasonManager.Season.SUMMER) n = 0.010F;
        n += (0.008F - n)*rain; n += (0.007F - n)*thunder; return n;
    }

    /**
     * Base fraction of sky covered: 0.42 in summer, 0.55 in winter, 0.50 otherwise.
     */
    private static float getSeasonCoverage(SeasonManager.Season season) {
        float c = 0.50F; if (season == SeasonManager.Season.SUMMER) c = 0.42F;
        if (season == SeasonManager.Season.WINTER) c = 0.55F; return c;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the tween advances exactly once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        SeasonManager.Season actualSeason = SeasonManager.getCurrentSeason(mc.f_91073_);
        // The old target becomes the start of a fresh blend. At 0.02 per tick, the blend completes
        // in 50 ticks. A change mid-blend restarts from the old target, not from the partly
        // blended look; a change to the next season goes on from where the last-day blend stood
        // a tick before.
        if (actualSeason != targetVisualSeason) {
            currentVisualSeason = targetVisualSeason;
            targetVisualSeason = actualSeason;
            quickTween = actualSeason.ordinal() == (currentVisualSeason.ordinal() + 1) % 4 ? lastDayBlend : 0.0f;
        }
        if (quickTween < 1.0f) { quickTween += 0.02f; if (quickTween > 1.0f) quickTween = 1.0f; }
        long dayTime = mc.f_91073_.m_46468_();
        int cycle = WeatherConfig.SEASON_LENGTH.get();
        // Evaluated left to right as (dayTime/24000) % cycle. For example, with cycle 4 and
        // dayTime 78000, the day is 3, which is the last day, so the value is 6000/24000 = 0.25.
        lastDayBlend = dayTime / 24000L % cycle == cycle - 1 ? dayTime % 24000L / 24000F : 0f;
    }

    @SubscribeEvent
    public static void onRenderClouds(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Needs both a level and a player. In menus, neither tint nor clouds are updated.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // When clouds are disabled, the method returns before touching the vanilla cloud option,
        // so the user's own setting stays in place.
        if (!WeatherConfig.ENABLE_CLOUDS.get()) return;
        // Vanilla-Wolken abschalten
        mc.f_91066_.m_232050_().m_231514_(CloudStatus.OFF);

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        float partialTicks = event.getPartialTick();

        // ═══════════════════════════════════════════════════
        // Timing + Tages-Farbe
        // ═══════════════════════════════════════════════════
        float rainLevel = mc.f_91073_.m_46722_(partialTicks);
        float thunderLevel = mc.f_91073_.m_46661_(partialTicks);

        long gt = mc.f_91073_.m_46467_();
        // Time only moves when the game tick changes. Adding partialTicks smooths motion between
        // ticks.
        if (gt != lastTick) { cloudTime += 1.0; lastTick = gt; }
        double animTime = cloudTime + partialTicks;

        Vec3 cameraPos = event.getCamera().m_90583_();

        // Season determination
        long totalDays = mc.f_91073_.m_46468_() / 24000L;
        long timeOfDay = mc.f_91073_.m_46468_() % 24000L;
        int cycle = WeatherConfig.SEASON_LENGTH.get();
        int dayOfSeason = (int) (totalDays % cycle);

        SeasonManager.Season actualSeason = SeasonManager.getCurrentSeason(mc.f_91073_);
        SeasonManager.Season renderSeasonFrom = actualSeason;
        SeasonManager.Season renderSeasonTo = actualSeason;
        float transition = 0f;

        // On the last day, the look blends into the next season across that day; timeOfDay 12000
        // gives a transition of 0.5. This branch takes priority over the quick tween. Once the
        // season flips, the tween finishes the old-to-new blend from where this branch left it.
        if (dayOfSeason == cycle - 1) {
            renderSeasonFrom = actualSeason;
            renderSeasonTo = SeasonManager.getNextSeason(mc.f_91073_);
            transition = timeOfDay / 24000F;
        } else if (quickTween < 1.0f) {
            renderSeasonFrom = currentVisualSeason;
            renderSeasonTo = targetVisualSeason;
            transition = quickTween;
        }

        // Maps the day clock to a sun angle. At dayTime 6000 the angle is π/2, so height is 1. At
        // 18000 the height is -1, and at 0 it is 0.
        float dayTime = ((mc.f_91073_.m_46468_() + partialTicks) % 24000F);
        float sunRad = ((dayTime - 6000F) / 24000F) * 2F * (float) Math.PI + (float) Math.PI / 2F;
        Vec3 sunDir = new Vec3(Math.cos(sunRad), Math.sin(sunRad), 0.0D).m_82541_();
        float sunHeight = (float) sunDir.f_82480_;
        // Full day colour once sun height reaches 1/6 and full night colour at -1/6 or below. At
        // dayTime 0 the value is 0.5.
        float dayWhite = clamp01(sunHeight * 3.0F + 0.5f);

        float nightR = 0.08F, nightG = 0.09F, nightB = 0.12F;
        float dayR = 1.0F, dayG = 1.0F, dayB = 1.0F;

        // The rain tint is grey by default and lighter in spring and winter. Here it is picked for
        // the from-season.
        float rainFogR = 176F / 255F, rainFogG = 176F / 255F, rainFogB = 190F / 255F;
        if (renderSeasonFrom == SeasonManager.Season.SPRING) {
            rainFogR = 235F / 255F; rainFogG = 235F / 255F; rainFogB = 245F / 255F;
        } else if (renderSeasonFrom == SeasonManager.Season.WINTER) {
            rainFogR = 235F / 255F; rainFogG = 240F / 255F; rainFogB = 250F / 255F;
        }

        // During a transition, the rain tint is blended toward the to-season's tint by the same
        // fraction.
        if (transition > 0f) {
            float nextR = 176F / 255F, nextG = 176F / 255F, nextB = 190F / 255F;
            if (renderSeasonTo == SeasonManager.Season.SPRING) {
                nextR = 235F / 255F; nextG = 235F / 255F; nextB = 245F / 255F;
            } else if (renderSeasonTo == SeasonManager.Season.WINTER) {
                nextR = 235F / 255F; nextG = 240F / 255F; nextB = 250F / 255F;
            }
            rainFogR += (nextR - rainFogR) * transition;
            rainFogG += (nextG - rainFogG) * transition;
            rainFogB += (nextB - rainFogB) * transition;
        }

        // Rain pulls only the day colour toward the tint. The night colour stays fixed and is
        // mixed in afterward by dayWhite.
        dayR += (rainFogR - dayR) * rainLevel;
        dayG += (rainFogG - dayG) * rainLevel;
        dayB += (rainFogB - dayB) * rainLevel;

        cloudR = nightR + (dayR - nightR) * dayWhite;
        cloudG = nightG + (dayG - nightG) * dayWhite;
        cloudB = nightB + (dayB - nightB) * dayWhite;

        // Gemeinsamer Thunder-Tint (alle Jahreszeiten)
        float thunderDarken = 1.0f - 0.25f * thunderLevel;

        // Herbst-spezifischer Regen-Tint (wetter-abhängig)
        float fallRainDarken = 1.0f;

        // Autumn rain darkening fades out while leaving autumn and fades in while entering it. At
        // most it reaches 0.8, so a full storm in autumn daylight gives 0.75×0.8 = 0.6.
        if (renderSeasonFrom == SeasonManager.Season.AUTUMN) {
            fallRainDarken -= 0.20f * rainLevel * dayWhite * (1.0f - transition);
        } else if (renderSeasonTo == SeasonManager.Season.AUTUMN) {
            fallRainDarken -= 0.20f * rainLevel * dayWhite * transition;
        }

        thunderDarken *= fallRainDarken;

        cloudR *= thunderDarken;
        cloudG *= thunderDarken;
        cloudB *= thunderDarken;

        // ═══════════════════════════════════════════════════
        // Saisonale Parameter
        // ═══════════════════════════════════════════════════
        float wind = getSeasonWind(renderSeasonFrom, rainLevel, thunderLevel)
                   + (getSeasonWind(renderSeasonTo, rainLevel, thunderLevel)
                   - getSeasonWind(renderSeasonFrom, rainLevel, thunderLevel)) * transition;

        float noiseScale = getSeasonNoiseScale(renderSeasonFrom, rainLevel, thunderLevel)
                         + (getSeasonNoiseScale(renderSeasonTo, rainLevel, thunderLevel)
                         - getSeasonNoiseScale(renderSeasonFrom, rainLevel, thunderLevel)) * transition;

        float coverage = getSeasonCoverage(renderSeasonFrom)
                       + (getSeasonCoverage(renderSeasonTo) - getSeasonCoverage(renderSeasonFrom)) * transition;

        // Winter weight is 1 in winter, falls to 0 while leaving winter, rises while entering it,
        // and is 0 otherwise.
        float winterFactor = renderSeasonFrom == SeasonManager.Season.WINTER ? 1.0f - transition
                           : renderSeasonTo == SeasonManager.Season.WINTER ? transition
                           : 0.0f;

        // ═══════════════════════════════════════════════════
        // Volumetrische Schicht-Wolken
        // ═══════════════════════════════════════════════════

        boolean isFastMode = WeatherConfig.CLOUD_QUALITY.get() == WeatherConfig.CloudMode.FPS_BOOST;

        // Always run the volumetric renderer, but scale down the quality in Fast mode.
        float CELL = 48.0f;
        // The grid spans (2R+1)² cells: 49×49 = 2401 in fancy mode and 25×25 = 625 in fast mode.
        // Fast mode also drops from 16 layers to 5.
        int GRID_R = isFastMode ? 12 : 24;
        int LAYERS = isFastMode ? 5 : 16;
        int OCTAVES = 2;
        float STRETCH_XZ = 0.4f;

        // The origin snaps to multiples of 48, so cells stay fixed in the world as the camera
        // moves. Math.floor keeps this correct for negative coordinates.
        double originX = Math.floor(cameraPos.f_82479_ / CELL) * CELL;
        double originZ = Math.floor(cameraPos.f_82481_ / CELL) * CELL;

        // Wolkenhöhe — regenabhängig und gewittergesteuert
        float baseY = 128.0F + (-20.0F) * rainLevel;
        float baseTopY = 178.0F + (2.0F * rainLevel);
        float topY = baseTopY + (205.0F - baseTopY) * thunderLevel;
        float cloudThickness = topY - baseY;
        // Dry weather in fancy mode gives 50/16 = 3.125 blocks between layers.
        float LAYER_STEP = cloudThickness / LAYERS;

        // Wenn Spieler über der Wolkendecke: von unten nach oben (back-to-front)
        // Wenn Spieler unter der Wolkendecke: von oben nach unten (back-to-front)
        boolean camAbove = cameraPos.f_82480_ > topY + 6.0;
        // The layer loop runs from lStart toward lEnd, which is exclusive, stepping by lStep.
        int lStart = camAbove ? 0 : (LAYERS - 1);
        int lEnd   = camAbove ? LAYERS : -1;
        int lStep  = camAbove ? 1 : -1;

        // ── Sichtweite der Wolken ────────────────────────────────
        // Die Wolken werden zum Rand des Rasters hin ausgeblendet.
        float MAX_DIST = GRID_R * CELL; // halber Durchmesser der Wolkenschicht um den Spieler
        float MAX_DIST_SQ = MAX_DIST * MAX_DIST;

        // ── Per-Layer Vorberechnungen ─────────────────────────────
        float[] arrLayerY    = new float[LAYERS];
        float[] arrHDensity  = new float[LAYERS];  // Vertikalstruktur
        float[] arrWindOffsetX = new float[LAYERS];
        float[] arrWindOffsetZ = new float[LAYERS];
        float[] arrBottomDark = new float[LAYERS]; // Dunkelung der Unterseite

        for (int li = 0; li < LAYERS; li++) {
            arrLayerY[li] = baseY + li * LAYER_STEP;

            // Bikonvexe Wolkenform: Unten + Oben dünner, Mitte dicker
            float heightFrac = (float) li / (LAYERS - 1);
            float hDensity;
            if (heightFrac < 0.10f)       hDensity = heightFrac / 0.10f;
            else if (heightFrac > 0.90f)  hDensity = 1.0f - (heightFrac - 0.90f) / 0.10f;
            else                          hDensity = 1.0f;
            hDensity *= (1.0f + 0.15f * thunderLevel);
            arrHDensity[li] = hDensity;

            // Tiefenabhängige Windverschiebung
            float layerWindX = (float)(animTime * wind * (0.4f + heightFrac * 1.8f));
            float layerWindZ = layerWindX * 0.7f; // Diagonaler Scherwind
            arrWindOffsetX[li] = layerWindX;
            arrWindOffsetZ[li] = layerWindZ;

            // Unterseiten-Abdunkelung: untere Layer dunkler
            float bottomDark = 0.85f + heightFrac * 0.15f; // 0.85 Basis-Dunkelung
            // Tagsüber wird die Abdunkelung aufgehoben, nachts bleibt sie
            bottomDark += (1.0f - bottomDark) * dayWhite;
            // Bei Regen: gleichmäßigere Unterseite
            bottomDark += (1.0f - bottomDark) * rainLevel;
            // Bei Schnee: hellere Unterseite (reflektiert Licht)
            bottomDark += (1.0f - bottomDark) * winterFactor * dayWhite * 0.6f;
            // Allgemeine Abdunkelung aller Layer
            bottomDark *= 0.90f;
            arrBottomDark[li] = bottomDark;
        }

        // ── GL Setup ─────────────────────────────────────────────
        RenderSystem.enableBlend();
        // Colour uses standard alpha blending. The destination alpha is accumulated separately
        // with a source factor of ONE.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );
        // Culling is off so the flat quads show from above and below. Depth writes are off so
        // overlapping translucent layers don't hide each other.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        PoseStack pose = event.getPoseStack();
        // Pushed here and popped after drawing, so the pose stack is left as it was found.
        pose.m_85836_();
        Matrix4f matrix = pose.m_85850_().m_252922_();

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        // Each cloud quad adds four vertices, each with a position and an RGBA colour.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // ── ZELLEN → LAYER → QUADS ─────────
        for (int gx = -GRID_R; gx <= GRID_R; gx++) {
            for (int gz = -GRID_R; gz <= GRID_R; gz++) {

                float wx = (float)(originX + gx * CELL);
                float wz = (float)(originZ + gz * CELL);

                // Entfernung Zelle → Kamera
                float dx = wx - (float) cameraPos.f_82479_;
                float dz = wz - (float) cameraPos.f_82481_;
                float distSq = dx*dx + dz*dz;

                // Zellen außerhalb von MAX_DIST komplett überspringen
                if (distSq > MAX_DIST_SQ) continue;
                float dist = (float) Math.sqrt(distSq);

                // Distanz-Fade: 1.0 nahe Kamera → 0.0 bei MAX_DIST
                // Smooth-step für natürlichen Übergang
                float distFade = clamp01(1.0f - (dist / MAX_DIST));
                // Smoothstep on the linear fade. For example, at 0.9×MAX_DIST the linear 0.1
                // becomes 0.028. Cells are dropped once the linear value is below about 0.06.
                distFade = distFade * distFade * (3.0f - 2.0f * distFade);
                if (distFade < 0.01f) continue; // effektiv unsichtbar — komplett skip

                // Variable Coverage
                float covVar = valueNoise3D(wx * noiseScale * 0.4f * 0.25f, 53.7f, wz * noiseScale * 0.4f * 0.25f) - 0.5f;
                float effCov = coverage + covVar * 0.35f;
                effCov = Math.max(0.12f, Math.min(0.92f, effCov));
                float threshold = 1.0f - effCov;

                // Leere Zellen ohne Regen überspringen
                if (rainLevel < 0.01f) {
                    float bn = valueNoise3D(wx * noiseScale * 0.4f, 0.0f, wz * noiseScale * 0.4f);
                    if (bn < threshold - 0.20f) continue;
                }

                // Within a cell, layers are drawn farthest-first relative to the camera, which
                // blending needs to look right.
                for (int li = lStart; li != lEnd; li += lStep) {
                    // Noise sampling
                    float nx = (wx + arrWindOffsetX[li]) * noiseScale * 0.4f;
                    float ny = arrLayerY[li] * noiseScale * 1.4f;
                    float nz = (wz + arrWindOffsetZ[li]) * noiseScale * 0.4f;

                    float n = fbm3D(nx, ny, nz, OCTAVES);
                    // Remaps noise above the threshold to [0,1]. For example, n=0.6 with threshold
                    // 0.43 and effCov 0.57 gives 0.17/0.57 ≈ 0.30.
                    float rawDensity = clamp01((n - threshold) / effCov);

                    // Regen-Boost
                    float density = rawDensity + (1.0f - rawDensity) * rainLevel;

                    // Vertikale Dichte
                    density *= arrHDensity[li];

                    // Near-empty layers add no quad.
                    if (density < 0.02f) continue;

                    // Layer-spezifische Farbe mit Unterseiten-Dunkelung
                    float r = cloudR * arrBottomDark[li];
                    float g = cloudG * arrBottomDark[li];
                    float b = cloudB * arrBottomDark[li];

                    float alpha = density * 0.95f;
                    // Rain pushes alpha toward 1, so rain clouds become opaque.
                    alpha += (1.0f - alpha) * rainLevel;

                    // Notiz: Bei Schnee sind Wolken etwas dicker/weißer
                    if (winterFactor > 0.01f) {
                        // Winter daylight pulls alpha toward 0.95.
                        alpha += (0.95f - alpha) * winterFactor * dayWhite;
                    }

                    // Distance-Fade auf Alpha anwenden
                    alpha *= distFade;
                    if (alpha < 0.01f) continue;

                    // Quad
                    float x0 = wx - (float) cameraPos.f_82479_;
                    float x1 = x0 + CELL;
                    float z0 = wz - (float) cameraPos.f_82481_;
                    float z1 = z0 + CELL;
                    float yRel = arrLayerY[li] - (float) cameraPos.f_82480_;

                    // All four corners share yRel, so each quad is a flat horizontal square one
                    // cell wide.
                    buffer.m_252986_(matrix, x0, yRel, z0).m_85950_(r, g, b, alpha).m_5752_();
                    buffer.m_252986_(matrix, x0, yRel, z1).m_85950_(r, g, b, alpha).m_5752_();
                    buffer.m_252986_(matrix, x1, yRel, z1).m_85950_(r, g, b, alpha).m_5752_();
                    buffer.m_252986_(matrix, x1, yRel, z0).m_85950_(r, g, b, alpha).m_5752_();
                }
            }
        }

        tesselator.m_85914_();
        
        pose.m_85849_();
        // Restores culling, depth writes and blending changed above, so later rendering is not
        // drawn with the cloud state.
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    }
}
