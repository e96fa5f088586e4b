/*
 * Checks what Game's one-time mod load leaves behind: the single mod id, and the client config
 * file in the game directory with its four sections, sample defaults and a comment. It also checks
 * the mod's three sound events in the registry.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadTest {
    @Test
    void loadingWritesTheClientConfigAndRegistersTheSoundEvents() throws Exception {
        assertEquals(List.of("advancedseasons"), Game.MC.mods);
        CommentedFileConfig config = CommentedFileConfig.of(Game.DIR.resolve("config/advancedseasons-client.toml"));
        config.load();
        List<String> text = Files.readAllLines(config.getNioPath());
        // Only lines starting with "[" are kept, so this compares the section headers and their
        // order in the written file.
        assertEquals(List.of("[\"Global Settings\"]", "[\"Lightning & Thunder\"]", "[\"Visuals & Clouds\"]", "[\"World Mechanics\"]"),
                text.stream().filter(l -> l.startsWith("[")).toList());
        assertEquals(4, config.<Integer>get("Global Settings.seasonLengthDays"));
        assertEquals(1.0, config.<Double>get("Lightning & Thunder.soundSpeedMultiplier"));
        assertEquals("FANCY", config.get("Visuals & Clouds.cloudQuality"));
        assertEquals(true, config.get("World Mechanics.enableWinterWaterFreeze"));
        assertEquals("Dauer einer Jahreszeit in Ingame-Tagen", config.getComment("Global Settings.seasonLengthDays"));
        assertEquals(true, config.get("Visuals & Clouds.enableClouds"));

        // Keys are filtered to the advancedseasons namespace and reduced to their paths; the
        // expected list fixes both the names and the order getKeys yields.
        assertEquals(List.of("thunder_distant", "wind_forest", "rain_roof"), ForgeRegistries.SOUND_EVENTS.getKeys().stream()
                .filter(k -> k.m_135827_().equals("advancedseasons")).map(ResourceLocation::m_135815_).toList());
        // Every registered key must map to a sound event whose own location equals that key.
        ForgeRegistries.SOUND_EVENTS.getKeys().forEach(k -> assertEquals(k, ForgeRegistries.SOUND_EVENTS.getValue(k).m_11660_()));
    }
}
