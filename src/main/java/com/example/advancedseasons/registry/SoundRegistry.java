/*
 * Declares the mod's sound events through a Forge DeferredRegister under the "advancedseasons"
 * namespace. Each static RegistryObject comes from registerSoundEvent, which passes a supplier, so
 * the event itself is built only when the register runs.
 */
package com.example.advancedseasons.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    /**
     * SOUNDS must be declared above the entries, because static initializers run in source order
     * and registerSoundEvent would otherwise see it as null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "advancedseasons");

    public static final RegistryObject<SoundEvent> THUNDER_DISTANT = registerSoundEvent("thunder_distant");
    public static final RegistryObject<SoundEvent> WIND_FOREST = registerSoundEvent("wind_forest");
    public static final RegistryObject<SoundEvent> RAIN_ROOF = registerSoundEvent("rain_roof");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The event's own location is its registry id, for example "advancedseasons:rain_roof", so
        // the sound definitions under the mod's id resolve.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("advancedseasons:" + name)));
    }
}
