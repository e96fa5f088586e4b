/*
 * Tints a fixed set of blocks by season on the client. ColorRegistry registers one block color
 * handler on the mod bus; it reads the season from the client level and, on day index 3 of each
 * four-day cycle, blends the current season's color toward the next across that day.
 * getSeasonColor picks fixed values for the grass-group blocks, the petal block and the other
 * blocks, and falls back to BiomeColors for any season it doesn't match. FloraUpdater, on the same
 * day index, passes chunk-column bounds around the player to mc.f_91060_.m_109494_, two per tick.
 */
package com.example.advancedseasons.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class FloraColorManager {
    /**
     * Blends each 8-bit channel linearly and truncates toward zero: red 0x00 to 0xFF at ratio 0.5
     * gives (int)127.5 = 127. Ratio 0 returns color1's channels and 1 returns color2's; only the
     * low 24 bits are rebuilt, so any upper byte is dropped.
     */
    private static int mixColors(int color1, int color2, float ratio) {
        int r1 = (color1 >> 16) & 0xFF; int g1 = (color1 >> 8) & 0xFF; int b1 = color1 & 0xFF;
        int r2 = (color2 >> 16) & 0xFF; int g2 = (color2 >> 8) & 0xFF; int b2 = color2 & 0xFF;
        int r = (int) (r1 + (r2 - r1) * ratio); int g = (int) (g1 + (g2 - g1) * ratio); int b = (int) (b1 + (b2 - b1) * ratio);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Checks run autumn, winter, summer and then the fallback; in autumn only grass-group blocks
     * get the fixed color, so the petal block takes the noise colors like the others.
     */
    private static int getSeasonColor(SeasonManager.Season season, BlockState state, BlockAndTintGetter level, BlockPos pos) {
        boolean isPetal = state.m_60734_() == Blocks.f_271445_;
        boolean isGrass = state.m_60734_() == Blocks.f_50440_ || state.m_60734_() == Blocks.f_50034_ || state.m_60734_() == Blocks.f_50359_ || state.m_60734_() == Blocks.f_50035_ || state.m_60734_() == Blocks.f_50360_;

        if (season == SeasonManager.Season.AUTUMN) {
            if (isGrass && !isPetal) return 0x937F4B;
            // sin plus cos lies in [-2, 2], and the ±0.5 thresholds split it into three bands that
            // change with x and z, giving patches of color. Example: x 0, z 0 gives 0 + 1 = 1,
            // above 0.5, so the first color is returned.
            double noise = Math.sin(pos.m_123341_() * 0.15) + Math.cos(pos.m_123343_() * 0.15);
            if (noise > 0.5) return 0x8C2111; else if (noise < -0.5) return 0xDDA71F; else return 0xBA5A1A;
        } else if (season == SeasonManager.Season.WINTER) {
            if (isPetal) return 0xFFFFFF;
            return isGrass ? 0x505D4E : 0x374A3D;
        } else if (season == SeasonManager.Season.SUMMER) {
            if (isPetal) return 0xFFFFFF;
            return isGrass ? 0x51983C : 0x3E8024;
        }
        // Any season not matched above uses live biome values: m_108793_ for grass-group blocks,
        // m_108804_ for the rest.
        if (isPetal) return 0xFFFFFF;
        return isGrass ? BiomeColors.m_108793_(level, pos) : BiomeColors.m_108804_(level, pos);
    }

    @Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ColorRegistry {
        @SubscribeEvent
        public static void onBlockColors(RegisterColorHandlersEvent.Block event) {
            event.register((state, blockAndTintGetter, pos, tintIndex) -> {
                // Without a position, a getter or a client level there is no time to read, so the
                // same fixed color is returned in all three cases.
                if (pos == null || blockAndTintGetter == null) return 0x79C05A;
                Level clientLevel = Minecraft.m_91087_().f_91073_;
                if (clientLevel == null) return 0x79C05A;

                // Time is read from the client level, not the passed getter, so every position
                // shares one season. Example: time 90000 gives totalDays 3, timeOfDay 18000,
                // dayOfSeason 3, and a blend fraction of 0.75 below.
                long totalDays = clientLevel.m_46468_() / 24000L;
                long timeOfDay = clientLevel.m_46468_() % 24000L;
                int dayOfSeason = (int)(totalDays % 4L);

                SeasonManager.Season currentSeason = SeasonManager.getCurrentSeason(clientLevel);

                // On the last day of a season, blend towards the next season's colour
                if (dayOfSeason == 3) {
                    float transition = timeOfDay / 24000.0F;
                    SeasonManager.Season nextSeason = SeasonManager.getNextSeason(clientLevel);
                    int colorFrom = getSeasonColor(currentSeason, state, blockAndTintGetter, pos);
                    int colorTo = getSeasonColor(nextSeason, state, blockAndTintGetter, pos);
                    return mixColors(colorFrom, colorTo, transition);
                } else {
                    return getSeasonColor(currentSeason, state, blockAndTintGetter, pos);
                }

            }, Blocks.f_50440_, Blocks.f_50034_, Blocks.f_50359_, Blocks.f_50035_, Blocks.f_50360_,
                    Blocks.f_50050_, Blocks.f_50052_, Blocks.f_50053_, Blocks.f_50054_, Blocks.f_50055_, Blocks.f_271445_);
        }
    }

    @Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
    public static class FloraUpdater {
        /**
         * The scan cursor lasts across ticks; scanRadius -1 forces a reset on first use, and any
         * change in the clamped distance restarts the sweep at the corner (-dist, -dist).
         */
        private static int scanRadius = -1; private static int scanX = 0; private static int scanZ = 0;
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_(); if (mc.f_91073_ == null || mc.f_91074_ == null) return;
            long totalDays = mc.f_91073_.m_46468_() / 24000L; int dayOfSeason = (int)(totalDays % 4L);
            if (dayOfSeason == 3) {
                // Re-render two chunks per tick so the blended colours reach the world gradually
                int dist = Math.min(12, mc.f_91066_.m_231984_().m_231551_());
                if (scanRadius != dist) { scanRadius = dist; scanX = -dist; scanZ = -dist; }
                ChunkPos center = new ChunkPos(mc.f_91074_.m_20183_());
                for (int i = 0; i < 2; i++) {
                    // Chunk coordinates times 16 give block bounds, and each call covers a 16 by
                    // 16 column from m_141937_ to m_151558_. Example: centre chunk x 2 with scanX
                    // -3 gives minX -16 to -1.
                    int minX = (center.f_45578_ + scanX) * 16; int minZ = (center.f_45579_ + scanZ) * 16;
                    mc.f_91060_.m_109494_(minX, mc.f_91073_.m_141937_(), minZ, minX + 15, mc.f_91073_.m_151558_(), minZ + 15);
                    // Raster order: x advances first and wraps to -dist while z steps on, and z
                    // wraps back after the last row. With dist 12 a full sweep of 625 columns
                    // takes 313 ticks, while the centre follows the player each tick.
                    scanX++; if (scanX > dist) { scanX = -dist; scanZ++; } if (scanZ > dist) { scanZ = -dist; }
                }
            }
        }
    }
}
