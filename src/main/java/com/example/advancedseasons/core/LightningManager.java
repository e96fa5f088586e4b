/*
 * Replaces each lightning bolt's immediate thunder with a delayed one and adds a brief white
 * screen flash, on the client. onLightningStrike queues a DelayedThunder with a distance-based
 * delay and may set flashAlpha. onClientTick counts entries down, plays the due ones and fades the
 * flash, and onRenderOverlay draws the flash. onPlaySound cancels every other sound with the
 * thunder id.
 */
package com.example.advancedseasons.core;

import com.example.advancedseasons.config.WeatherConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class LightningManager {
    /**
     * Pending thunder in strike order; an entry leaves only when its counter reaches zero.
     */
    private static final List<DelayedThunder> thunderQueue = new ArrayList<>();
    /**
     * Flash opacity. The largest value ever set is 0.2 and each tick lowers it by 0.15, so 0.2
     * becomes 0.05 and then 0.
     */
    private static float flashAlpha = 0.0f; 

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // With the option off, this handler leaves every sound as it is.
        if (!WeatherConfig.ENABLE_REALISTIC_LIGHTNING.get()) return;
        
        // Vanilla-Donner unterdrücken; nur der verzögerte eigene Donner wird abgespielt
        if (event.getSound().m_7904_().equals(new ResourceLocation("minecraft", "entity.lightning_bolt.thunder"))) {
            // The type check lets sounds made by playThunderSound through; any other sound with
            // this id is cancelled by setting it to null.
            if (!(event.getSound() instanceof DelayedThunderSound)) {
                event.setSound(null); 
            }
        }
    }

    @SubscribeEvent
    public static void onLightningStrike(EntityJoinLevelEvent event) {
        if (!WeatherConfig.ENABLE_REALISTIC_LIGHTNING.get() || !event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof LightningBolt lightning) {
            Minecraft mc = Minecraft.m_91087_();
            // Without mc.f_91074_ no distance can be taken, so this strike gets no queued thunder
            // and no flash.
            if (mc.f_91074_ == null) return;

            double distance = mc.f_91074_.m_20270_(lightning);
            
            // Berechnung mit Faktor aus der Config
            int delayTicks = (int)((distance / 17.0) * WeatherConfig.SOUND_SPEED_MULTIPLIER.get());

            // Delay example: distance 170 with multiplier 1.0 gives 10 ticks. The coordinates are
            // copied now, so the sound plays where the bolt struck after the entity is gone.
            thunderQueue.add(new DelayedThunder(delayTicks, distance, lightning.m_20185_(), lightning.m_20186_(), lightning.m_20189_()));

            if (distance < 100) {
                // This replaces the current flash rather than adding to it: distance 0 gives 0.2,
                // 50 gives 0.1, and from 75 up the floor of 0.05 holds.
                flashAlpha = (float) Math.max(0.05f, 0.2f - (distance / 500.0)); 
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        if (flashAlpha > 0) {
            flashAlpha -= 0.15f; 
            if (flashAlpha < 0) flashAlpha = 0;
        }

        Iterator<DelayedThunder> iterator = thunderQueue.iterator();
        while (iterator.hasNext()) {
            DelayedThunder thunder = iterator.next();
            // Decrementing before the test means an entry holding 1 plays on the first tick end
            // after it was queued.
            thunder.ticksRemaining--;

            if (thunder.ticksRemaining <= 0) {
                playThunderSound(thunder);
                iterator.remove();
            }
        }
    }

    private static void playThunderSound(DelayedThunder thunder) {
        Minecraft mc = Minecraft.m_91087_();
        // The caller removes the entry either way, so thunder that falls due while mc.f_91074_ is
        // null is lost.
        if (mc.f_91074_ == null) return;

        float volume = 10000.0f; 
        // Pitch starts in [0.8, 1.0). Beyond 50 it drops by distance/800, so a distance of 200
        // lowers it by 0.25, and it never goes under 0.4.
        float pitch = 0.8F + (float)(Math.random() * 0.2f); 

        if (thunder.distance > 50) {
            pitch -= thunder.distance / 800.0;
            pitch = Math.max(0.4f, pitch);
        }

        DelayedThunderSound sound = new DelayedThunderSound(
            SoundEvents.f_12090_, 
            SoundSource.WEATHER, 
            volume, 
            pitch, 
            RandomSource.m_216327_(), 
            thunder.x, thunder.y, thunder.z
        );

        // The new sound passes through onPlaySound again and is kept there because it is a
        // DelayedThunderSound.
        mc.m_91106_().m_120367_(sound);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // The event fires once per HUD overlay; the flash goes with the vignette alone, once a frame.
        if (flashAlpha > 0 && event.getOverlay().id().equals(VanillaGuiOverlay.VIGNETTE.id())) {
            int width = Minecraft.m_91087_().m_91268_().m_85445_();
            int height = Minecraft.m_91087_().m_91268_().m_85446_();
            // Alpha goes into the top byte of an ARGB white: 0.2 becomes 51, giving 0x33FFFFFF
            // over the whole window.
            event.getGuiGraphics().m_280509_(0, 0, width, height, ((int)(flashAlpha * 255) << 24) | 0xFFFFFF);
        }
    }

    private static class DelayedThunder {
        int ticksRemaining;
        double distance, x, y, z;
        public DelayedThunder(int delayTicks, double distance, double x, double y, double z) {
            // Delays below 1, such as 0 for very near strikes, become 1, so each entry waits at
            // least one tick.
            this.ticksRemaining = Math.max(1, delayTicks); this.distance = distance; this.x = x; this.y = y; this.z = z;
        }
    }

    /**
     * A marker type that onPlaySound uses to tell the queued thunder apart.
     */
    private static class DelayedThunderSound extends SimpleSoundInstance {
        public DelayedThunderSound(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
            super(sound, source, volume, pitch, random, x, y, z);
        }
    }
}
