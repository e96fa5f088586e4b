/*
 * Checks rendering results through static values left by recent frames. These are cloud vertices
 * and colour on Tesselator, fog range and colour on FogRenderer, block tints, re-rendered chunk
 * regions, and the weather model-view matrix. The helpers rebuild the world at a given day time
 * with Game.world before running frames, so readings reflect only that setup.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.example.advancedseasons.config.WeatherConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class VisualsTest {
    private static final long DAY = 24000L;
    /**
     * The surface cell at the origin, where tints are sampled.
     */
    private static final BlockPos GRASS = new BlockPos(0, Example.GROUND, 0);

    /**
     * Reads the red part of the last drawn cloud colour after one frame with the given rain and
     * thunder.
     */
    private static float cloudRed(long dayTime, float rain, float thunder) {
        Level level = Game.world(dayTime);
        level.world.rain = rain;
        level.world.thunder = thunder;
        Game.frames(1);
        return Tesselator.drawnColor[0];
    }

    /** Fog start, end, red, green, blue after 100 ticks and frames. */
    private static float[] fog(long dayTime, float rain) {
        Game.world(dayTime).world.rain = rain;
        Game.frames(100);
        return new float[] { FogRenderer.fogStart, FogRenderer.fogEnd, FogRenderer.fogRed, FogRenderer.fogGreen, FogRenderer.fogBlue };
    }

    private static int tint(Block block, long dayTime) {
        Game.world(dayTime);
        // Samples the tint at GRASS in the client level with index 0.
        return Game.MC.blockColors.getColor(block.m_49966_(), Game.MC.f_91073_, GRASS, 0);
    }

    @Test
    void cloudsReplaceVanillaOnesAndFollowDayWeatherAndQuality() {
        Game.MC.f_91066_.m_232050_().m_231514_(CloudStatus.FANCY);
        Game.world(DAY + 6000);
        Game.frames(60);
        // The vanilla option set to FANCY above reads OFF after the frames, while clouds are still
        // drawn.
        assertEquals(CloudStatus.OFF, Game.MC.f_91066_.m_232050_().m_231551_());
        int fancy = Tesselator.drawnVertices;
        assertTrue(fancy > 0);
        WeatherConfig.CLOUD_QUALITY.set(WeatherConfig.CloudMode.FPS_BOOST);
        try {
            Game.frames(1);
            // FPS_BOOST draws under half of FANCY's vertices.
            assertTrue(Tesselator.drawnVertices < fancy / 2, Tesselator.drawnVertices + " of " + fancy);
        } finally {
            WeatherConfig.CLOUD_QUALITY.set(WeatherConfig.CloudMode.FANCY);
        }
        // Cloud red at night (18000) is under half of its noon value, and thunder makes clouds
        // redder-darker than rain alone.
        assertTrue(cloudRed(DAY + 18000, 0, 0) < cloudRed(DAY + 6000, 0, 0) / 2);
        assertTrue(cloudRed(DAY + 6000, 1, 1) < cloudRed(DAY + 6000, 1, 0));

        WeatherConfig.ENABLE_CLOUDS.set(false);
        try {
            // The counter is zeroed first so any vertex drawn in this frame shows.
            Tesselator.drawnVertices = 0;
            Game.frames(1);
            assertEquals(0, Tesselator.drawnVertices);
        } finally {
            WeatherConfig.ENABLE_CLOUDS.set(true);
        }
    }

    @Test
    void fogBySeasonRainAndNight() {
        // 0.75 moved 45% toward 235/255: 0.75 + 0.172 * 0.45 ≈ 0.827. Winter fog runs from 0 to
        // 40.
        float winterRed = 0.75F + (235 / 255F - 0.75F) * 0.45F;
        assertArrayEquals(new float[] { 0, 40, winterRed }, Arrays.copyOf(fog(13 * DAY + 6000, 0), 3), 0.001F);
        // On autumn day 9, fog starts at 0.3 of its 192 end, which is 57.6.
        assertArrayEquals(new float[] { 192 * 0.3F, 192 }, Arrays.copyOf(fog(9 * DAY + 6000, 0), 2), 0.001F);
        float[] springRain = fog(DAY + 6000, 1);
        assertTrue(springRain[0] < 15 && springRain[1] < 60, springRain[0] + " to " + springRain[1]);
        assertArrayEquals(new float[] { 0, 40 }, Arrays.copyOf(fog(13 * DAY + 6000, 1), 2), 0.001F);
        // In summer rain (day 5), fog runs from 172.8 (0.9 of 192) to 192. Winter rain keeps
        // winter's 0 to 40.
        assertArrayEquals(new float[] { 172.8F, 192 }, Arrays.copyOf(fog(5 * DAY + 6000, 1), 2), 0.001F);
        // At night (18000) the fog colour is black.
        assertArrayEquals(new float[] { 0, 0, 0 }, Arrays.copyOfRange(fog(DAY + 18000, 0), 2, 5), 0.001F);

        WeatherConfig.ENABLE_DYNAMIC_FOG.set(false);
        try {
            // With dynamic fog off, winter gets 172.8 to 192 and colour 0.75, 0.85, 1.
            assertArrayEquals(new float[] { 172.8F, 192, 0.75F, 0.85F, 1 }, fog(13 * DAY + 6000, 0), 0.001F);
        } finally {
            WeatherConfig.ENABLE_DYNAMIC_FOG.set(true);
        }
    }

    @Test
    void grassAndLeafColoursBySeasonBlendOnTheLastDay() {
        assertEquals(0x91BD59, tint(Blocks.f_50440_, DAY));
        assertEquals(0x77AB2F, tint(Blocks.f_50050_, DAY));
        assertEquals(0x51983C, tint(Blocks.f_50034_, 5 * DAY));
        assertEquals(0x3E8024, tint(Blocks.f_50052_, 5 * DAY));
        assertEquals(0x937F4B, tint(Blocks.f_50440_, 9 * DAY));
        assertEquals(0x505D4E, tint(Blocks.f_50440_, 13 * DAY));
        assertEquals(0x374A3D, tint(Blocks.f_50055_, 13 * DAY));
        // Halfway through day 3, the last spring day, grass gets a colour other than its day-1
        // value.
        assertEquals(0x71AA4A, tint(Blocks.f_50440_, 3 * DAY + 12000));

        Game.world(2 * DAY);
        Game.ticks(10);
        // Day 2 marks no chunk for re-rendering, while day 3 marks 20 regions.
        assertEquals(0, Game.MC.f_91060_.dirty.size());
        Game.world(3 * DAY);
        Game.ticks(10);
        assertEquals(20, Game.MC.f_91060_.dirty.size());
        int[] region = Game.MC.f_91060_.dirty.get(0);
        // Each region has entries 1 and 4 of -64 and 320, and entry 3 exceeds entry 0 by 15.
        assertEquals(List.of(-64, 320, 15), List.of(region[1], region[4], region[3] - region[0]));
    }

    @Test
    void rainLeansWithThePlayersWalkAndTheStackStaysBalanced() {
        Level level = Game.world(DAY + 6000);
        Example.walk(Game.MC, 0.2);
        Game.frames(40);
        // Walking without rain leaves the weather matrix at identity.
        assertEquals(new Matrix4f(), Game.MC.f_91060_.weatherModelView);

        level.world.rain = 1;
        Game.frames(40);
        Vector3f up = Game.MC.f_91060_.weatherModelView.transformDirection(new Vector3f(0, 1, 0)).normalize();
        // Under rain while walking, the up vector leans more than 5 degrees.
        assertTrue(Math.toDegrees(Math.acos(up.y)) > 5);
        // After the frames, the model-view stack's clear() must return true and the model-view
        // matrix must be identity again.
        assertTrue(RenderSystem.getModelViewStack().clear());
        assertEquals(new Matrix4f(), RenderSystem.getModelViewMatrix());
    }
}
