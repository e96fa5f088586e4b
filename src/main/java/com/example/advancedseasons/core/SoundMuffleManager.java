/*
 * Estimates how enclosed the client player is and uses that to quieten and lower the pitch of
 * rain, thunder and ambient sounds. At the end phase of each client tick, on every fifth value of
 * the level's m_46467_ counter, it samples heightmap tops over five columns to set a target
 * fraction, and indoorFactor eases toward that target every tick. When a sound is about to play,
 * onPlaySound reads indoorFactor and, for matching paths, substitutes a wrapper that scales volume
 * and pitch while forwarding everything else to the original. The two static floats are the only
 * state shared between the handlers.
 */
package com.example.advancedseasons.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class SoundMuffleManager {

    /**
     * Smoothed enclosure level read by onPlaySound; it starts at 0, so nothing is muffled until
     * ticks raise it, and it stays within 0 to 1 because the target only takes the values 0, 0.2,
     * 0.4, 0.6, 0.8 or 1.
     */
    private static float indoorFactor = 0f;
    private static float targetIndoorFactor = 0f;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // The heightmap sampling runs only when the counter is a multiple of 5, and the target
        // keeps its last value in between.
        if (mc.f_91073_.m_46467_() % 5 == 0) {
            BlockPos playerPos = mc.f_91074_.m_20183_();
            BlockPos[] checks = {
                    playerPos,
                    playerPos.m_122012_(), playerPos.m_122019_(),
                    playerPos.m_122029_(), playerPos.m_122024_()
            };

            int blocksAbove = 0;
            for (BlockPos check : checks) {
                int topY = mc.f_91073_.m_5452_(Heightmap.Types.MOTION_BLOCKING, check).m_123342_();
                // A column counts as covered only when its top is more than one above the player's
                // value, for example 66 counts against 64 but 65 does not.
                if (topY > playerPos.m_123342_() + 1) { // Check just above player's head height
                    blocksAbove++;
                }
            }
            // For example, 3 covered columns out of 5 give 0.6, and the easing step below then
            // closes 10% of the remaining gap each tick, taking indoorFactor from 0 to 0.06 and
            // then to 0.114.
            targetIndoorFactor = blocksAbove / 5f;
        }

        // Smooth transition of the audio muffle
        indoorFactor += (targetIndoorFactor - indoorFactor) * 0.1f;
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // With a target of 0 the factor only decays toward zero and never reaches it, so this
        // threshold is what ends the muffling after the player leaves cover.
        if (indoorFactor < 0.05f) return;

        SoundInstance sound = event.getSound();
        if (sound == null) return;

        String path = sound.m_7904_().m_135815_();
        // These are substring tests, so any path that contains "ambient" anywhere is muffled.
        if (path.contains("weather.rain") || path.contains("weather.thunder") || path.contains("ambient")) {

            // Max 75% reduction when inside
            float volMul = 1.0f - (indoorFactor * 0.75f);
            // Pitch down by 30% for muffled effect
            float pitchMul = 1.0f - (indoorFactor * 0.3f);

            // At a factor of 0.6 the volume multiplier is 0.55 and the pitch multiplier is 0.82;
            // tickable sounds get the tickable wrapper so their per-tick calls keep reaching the
            // original.
            if (sound instanceof TickableSoundInstance tickable) {
                event.setSound(new MuffledTickableSound(tickable, volMul, pitchMul));
            } else {
                event.setSound(new MuffledSound(sound, volMul, pitchMul));
            }
        }
    }

    /**
     * Forwards every method to base except m_7769_ and m_7783_, which it multiplies. The
     * multipliers are fixed at construction, so later changes to indoorFactor do not affect a
     * sound that is already wrapped.
     */
    public static class MuffledSound implements SoundInstance {
        protected final SoundInstance base;
        protected final float volMul;
        protected final float pitchMul;

        public MuffledSound(SoundInstance base, float volMul, float pitchMul) {
            this.base = base;
            this.volMul = volMul;
            this.pitchMul = pitchMul;
        }

        @Override
        public ResourceLocation m_7904_() {
            return base.m_7904_();
        }

        @Override
        public WeighedSoundEvents m_6775_(SoundManager p_119841_) {
            return base.m_6775_(p_119841_);
        }

        @Override
        public Sound m_5891_() {
            return base.m_5891_();
        }

        @Override
        public SoundSource m_8070_() {
            return base.m_8070_();
        }

        @Override
        public boolean m_7775_() {
            return base.m_7775_();
        }

        @Override
        public boolean m_7796_() {
            return base.m_7796_();
        }

        @Override
        public int m_7766_() {
            return base.m_7766_();
        }

        @Override
        public double m_7772_() {
            return base.m_7772_();
        }

        @Override
        public double m_7780_() {
            return base.m_7780_();
        }

        @Override
        public double m_7778_() {
            return base.m_7778_();
        }

        @Override
        public SoundInstance.Attenuation m_7438_() {
            return base.m_7438_();
        }

        @Override
        public float m_7769_() {
            return base.m_7769_() * volMul;
        }

        @Override
        public float m_7783_() {
            return base.m_7783_() * pitchMul;
        }
    }

    public static class MuffledTickableSound extends MuffledSound implements TickableSoundInstance {
        /**
         * A second reference typed as tickable lets m_7801_ and m_7788_ delegate without a cast.
         */
        private final TickableSoundInstance tickableBase;

        public MuffledTickableSound(TickableSoundInstance base, float volMul, float pitchMul) {
            super(base, volMul, pitchMul);
            this.tickableBase = base;
        }

        @Override
        public boolean m_7801_() {
            return tickableBase.m_7801_();
        }

        @Override
        public void m_7788_() {
            tickableBase.m_7788_();
        }
    }
}
