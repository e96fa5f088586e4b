/*
 * Mod entry point for the id "advancedseasons". Its constructor registers the client config spec
 * with Forge, attaches the sound register to the mod event bus, and registers this instance on the
 * Forge event bus.
 */
package com.example.advancedseasons;

import com.example.advancedseasons.config.WeatherConfig;
import com.example.advancedseasons.registry.SoundRegistry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("advancedseasons")
public class AdvancedWeather {
    public AdvancedWeather() {
        // Registriert die Client-Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WeatherConfig.CLIENT_SPEC);
        SoundRegistry.SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
        MinecraftForge.EVENT_BUS.register(this);
    }
}
