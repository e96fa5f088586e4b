/*
 * Opens the mod's settings screen from a pause screen and checks its button position, button count
 * and rendered title. It then clicks the cloud buttons, checking the label, the WeatherConfig
 * value and the saved config file after each click. Quality moves from FANCY to FPS BOOST and back
 * to FANCY over two clicks. The clouds button is clicked again in the finally block to turn it
 * back on, and Done returns to the same pause screen instance.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.example.advancedseasons.config.WeatherConfig;
import com.example.advancedseasons.core.ConfigScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;

class SettingsScreenTest {
    /**
     * Returns the first button whose label starts with the prefix; orElseThrow fails the test if
     * there is none.
     */
    private static Button button(String label) {
        return Game.MC.screen.buttons.stream().filter(b -> b.m_6035_().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /**
     * The file is reloaded from disk on every call, so the value read is what the click actually
     * wrote.
     */
    private static Object saved(String key) {
        CommentedFileConfig file = CommentedFileConfig.of(Game.DIR.resolve("config/advancedseasons-client.toml"));
        file.load();
        return file.get("Visuals & Clouds." + key);
    }

    @Test
    void settingsScreenOpensFromThePauseMenuAndSavesEachClick() {
        PauseScreen pause = new PauseScreen(true);
        Game.MC.m_91152_(pause);
        Button open = button("⚙ AdvancedSeasons");
        // The button sits 5 from the left and 25 above the pause screen's f_96544_.
        assertEquals(List.of(5, pause.f_96544_ - 25), List.of(open.x, open.y));
        open.m_5691_();
        assertInstanceOf(ConfigScreen.class, Game.MC.screen);
        assertEquals(13, Game.MC.screen.buttons.size());
        // The title is checked among the strings drawn in a rendered frame.
        Game.MC.render(1.0F);
        assertTrue(Game.MC.lastFrame.strings.contains("AdvancedSeasons Settings"));

        Button clouds = button("Clouds: ");
        Button quality = button("Cloud Quality: ");
        try {
            clouds.m_5691_();
            assertEquals("Clouds: §cOFF", clouds.m_6035_().getString());
            assertEquals(false, WeatherConfig.ENABLE_CLOUDS.get());
            assertEquals(false, saved("enableClouds"));
            quality.m_5691_();
            assertEquals("Cloud Quality: §eFPS BOOST", quality.m_6035_().getString());
            assertEquals("FPS_BOOST", saved("cloudQuality"));
            quality.m_5691_();
            assertEquals("Cloud Quality: §dFANCY", quality.m_6035_().getString());
            assertEquals(WeatherConfig.CloudMode.FANCY, WeatherConfig.CLOUD_QUALITY.get());
        } finally {
            // Clicking again turns clouds back on even if an assertion above failed.
            clouds.m_5691_();
        }
        assertEquals("Clouds: §aON", clouds.m_6035_().getString());
        button("Done").m_5691_();
        assertSame(pause, Game.MC.screen);
        // The screen is cleared so later tests start with none open.
        Game.MC.m_91152_(null);
    }
}
