// Stand-in for the game's AbstractSoundInstance: a sound's location, source, volume, pitch and position.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation location;
    protected final SoundSource source;
    protected final RandomSource random;
    protected Sound sound;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x, y, z;

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        this.location = event.m_11660_();
        this.source = source;
        this.random = random;
    }

    @Override
    public ResourceLocation m_7904_() { return location; }

    /**
     * Ignores the manager and always builds a set from the location, where the game looks the
     * location up in the manager and may find none.
     */
    @Override
    public WeighedSoundEvents m_6775_(SoundManager manager) {
        WeighedSoundEvents events = new WeighedSoundEvents(location);
        sound = events.pick();
        return events;
    }

    @Override public Sound m_5891_() { return sound; }
    @Override public SoundSource m_8070_() { return source; }
    @Override public boolean m_7775_() { return false; }
    @Override public boolean m_7796_() { return false; }
    @Override public int m_7766_() { return 0; }
    @Override public double m_7772_() { return x; }
    @Override public double m_7780_() { return y; }
    @Override public double m_7778_() { return z; }
    @Override public Attenuation m_7438_() { return Attenuation.LINEAR; }
    @Override public float m_7769_() { return volume; }
    @Override public float m_7783_() { return pitch; }
}
