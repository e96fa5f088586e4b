/*
 * Builds the client-side Forge config spec once, in a static initializer. Options are grouped into
 * four categories opened with push and closed with pop. Each option is bound to a public static
 * value holder that other code, such as CloudManager, reads with get(). CLIENT_SPEC is built only
 * after every option has been defined, so it holds all of them. The values are backed by a file
 * only after the spec is registered, which the mod constructor does.
 */
package com.example.advancedseasons.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class WeatherConfig {
    /**
     * Assigned last in the static block. The define calls before it only add entries to the
     * builder.
     */
    public static final ForgeConfigSpec CLIENT_SPEC;

    // Globale Einstellungen
    public static final ForgeConfigSpec.IntValue SEASON_LENGTH;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TITLES; // Titel Ein/Aus

    // Donner & Blitze
    public static final ForgeConfigSpec.BooleanValue ENABLE_REALISTIC_LIGHTNING; 
    /**
     * Range is 0.1 to 5.0 with a default of 1.0. The spec keeps values read from the file inside
     * this range.
     */
    public static final ForgeConfigSpec.DoubleValue SOUND_SPEED_MULTIPLIER;

    // Visuals & Clouds
    public static final ForgeConfigSpec.BooleanValue ENABLE_CLOUDS;
    public static final ForgeConfigSpec.EnumValue<CloudMode> CLOUD_QUALITY; // Fancy vs Fast
    public static final ForgeConfigSpec.BooleanValue ENABLE_DYNAMIC_FOG;
    
    // Partikel
    public static final ForgeConfigSpec.BooleanValue ENABLE_SUMMER_FIREFLIES; // Summer
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTUMN_PARTICLES; // Leaves
    public static final ForgeConfigSpec.BooleanValue ENABLE_WINTER_SNOWFLAKES; // Snow

    // Mechanics
    public static final ForgeConfigSpec.BooleanValue ENABLE_SPRING_ANIMALS; // Babys
    public static final ForgeConfigSpec.BooleanValue ENABLE_SPRING_THAW;    // Eis schmilzt
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTUMN_LEAF_PILES; // Blätter Haufen
    public static final ForgeConfigSpec.BooleanValue ENABLE_WINTER_FREEZE;    // Wasser gefriert

    /**
     * FPS_BOOST makes CloudManager use a grid radius of 12 and 5 layers instead of 24 and 16.
     */
    public enum CloudMode { FANCY, FPS_BOOST }

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Each push opens a named category that the matching pop closes. A missing pop would nest
        // every later key inside this section.
        builder.push("Global Settings");
        // Days per season. CloudManager uses it as a modulus, so the lower bound of 1 keeps `%
        // cycle` from dividing by zero.
        SEASON_LENGTH = builder.comment("Dauer einer Jahreszeit in Ingame-Tagen")
                .defineInRange("seasonLengthDays", 4, 1, 30);
        ENABLE_TITLES = builder.comment("Zeigt einen epischen Titel auf dem Bildschirm, wenn die Jahreszeit wechselt.")
                .define("enableTitles", true);
        builder.pop();

        builder.push("Lightning & Thunder");
        ENABLE_REALISTIC_LIGHTNING = builder.comment("Aktiviert realistische Blitze (Bildschirm-Flash und verzögerter Donner).")
                .define("enableRealisticLightning", true);
        SOUND_SPEED_MULTIPLIER = builder.comment("Bestimmt, wie schnell der Donner beim Spieler ankommt. (1.0 = realistisch)")
                .defineInRange("soundSpeedMultiplier", 1.0, 0.1, 5.0);
        builder.pop();

        builder.push("Visuals & Clouds");
        // Options defined without comment() get no explanatory text in the generated file.
        ENABLE_CLOUDS = builder.define("enableClouds", true);
        CLOUD_QUALITY = builder.comment("FANCY = Episch, FPS_BOOST = Maximale Performance")
                .defineEnum("cloudQuality", CloudMode.FANCY);
        ENABLE_DYNAMIC_FOG = builder.define("enableDynamicFog", true);
        // The particle switches live under "Visuals & Clouds", so their keys are stored in that
        // section and not in a separate one.
        ENABLE_SUMMER_FIREFLIES = builder.define("enableSummerFireflies", true);
        ENABLE_AUTUMN_PARTICLES = builder.define("enableAutumnFallingLeaves", true);
        ENABLE_WINTER_SNOWFLAKES = builder.define("enableWinterSnowflakes", true);
        builder.pop();

        // The four mechanics switches are only defined here. Nothing in this file reads them.
        builder.push("World Mechanics");
        ENABLE_SPRING_ANIMALS = builder.define("enableSpringAnimalBoost", true);
        ENABLE_SPRING_THAW = builder.define("enableSpringIceThaw", true);
        ENABLE_AUTUMN_LEAF_PILES = builder.define("enableAutumnLeafPiles", true);
        ENABLE_WINTER_FREEZE = builder.define("enableWinterWaterFreeze", true);
        builder.pop();

        CLIENT_SPEC = builder.build();
    }
}
