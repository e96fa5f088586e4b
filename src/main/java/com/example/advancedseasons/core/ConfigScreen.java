/*
 * Builds a settings screen of two-column buttons, each flipping one WeatherConfig value, saving it
 * at once and relabelling itself, plus a Done button that passes previousScreen to m_91152_. The
 * constructor stores the screen it was opened from, m_7856_ lays out every button from the current
 * f_96543_, and m_88315_ calls m_280273_, draws the title, then hands over to the superclass.
 */
package com.example.advancedseasons.core;

import com.example.advancedseasons.config.WeatherConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigScreen extends Screen {
    /**
     * The screen handed back by the Done button; set once in the constructor and never changed.
     */
    private final Screen previousScreen;

    public ConfigScreen(Screen previousScreen) {
        super(Component.m_237113_("AdvancedSeasons Settings"));
        this.previousScreen = previousScreen;
    }

    @Override
    protected void m_7856_() {
        // Columns are placed around the horizontal centre: with f_96543_ 400, col1 is 40 and col2
        // is 210, so two 150-wide buttons leave a 20-pixel gap between them.
        int startY = 30;
        int col1 = this.f_96543_ / 2 - 160;
        int col2 = this.f_96543_ / 2 + 10;

        // Row 1: Clouds
        addToggleButton(col1, startY, "Clouds", WeatherConfig.ENABLE_CLOUDS);
        addCloudQualityButton(col2, startY);

        // Row 2: Fog & Titles
        addToggleButton(col1, startY + 25, "Dynamic Fog", WeatherConfig.ENABLE_DYNAMIC_FOG);
        addToggleButton(col2, startY + 25, "Season Titles", WeatherConfig.ENABLE_TITLES);

        // Row 3: Summer & Autumn
        addToggleButton(col1, startY + 50, "Summer Fireflies", WeatherConfig.ENABLE_SUMMER_FIREFLIES);
        addToggleButton(col2, startY + 50, "Autumn Particles", WeatherConfig.ENABLE_AUTUMN_PARTICLES);

        // Row 4: Weather FX
        addToggleButton(col1, startY + 75, "Winter Snowflakes", WeatherConfig.ENABLE_WINTER_SNOWFLAKES);
        addToggleButton(col2, startY + 75, "Realistic Thunder", WeatherConfig.ENABLE_REALISTIC_LIGHTNING);

        // Row 5: Mechanics
        addToggleButton(col1, startY + 110, "Spring Animal Boost", WeatherConfig.ENABLE_SPRING_ANIMALS);
        addToggleButton(col2, startY + 110, "Winter Freeze", WeatherConfig.ENABLE_WINTER_FREEZE);

        // Row 6: Mechanics 2
        addToggleButton(col1, startY + 135, "Spring Thaw", WeatherConfig.ENABLE_SPRING_THAW);
        addToggleButton(col2, startY + 135, "Autumn Leaf Piles", WeatherConfig.ENABLE_AUTUMN_LEAF_PILES);

        // Done Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), btn -> {
            this.f_96541_.m_91152_(previousScreen);
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 30, 200, 20).m_253136_());
    }

    /**
     * The label is built from the value at creation; each press negates the value, saves at once,
     * then rebuilds the label from config.get(), so the text follows what was stored and not the
     * local guess.
     */
    private void addToggleButton(int x, int y, String name, ForgeConfigSpec.BooleanValue config) {
        this.m_142416_(Button.m_253074_(Component.m_237113_(name + ": " + (config.get() ? "§aON" : "§cOFF")), btn -> {
            config.set(!config.get());
            config.save();
            btn.m_93666_(Component.m_237113_(name + ": " + (config.get() ? "§aON" : "§cOFF")));
        }).m_252987_(x, y, 150, 20).m_253136_());
    }

    /**
     * A two-state cycle: FANCY goes to FPS_BOOST, and any other CloudMode value shows the second
     * label and goes to FANCY on the next press.
     */
    private void addCloudQualityButton(int x, int y) {
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cloud Quality: " + (WeatherConfig.CLOUD_QUALITY.get() == WeatherConfig.CloudMode.FANCY ? "§dFANCY" : "§eFPS BOOST")), btn -> {
            WeatherConfig.CloudMode next = WeatherConfig.CLOUD_QUALITY.get() == WeatherConfig.CloudMode.FANCY ? WeatherConfig.CloudMode.FPS_BOOST : WeatherConfig.CloudMode.FANCY;
            WeatherConfig.CLOUD_QUALITY.set(next);
            WeatherConfig.CLOUD_QUALITY.save();
            btn.m_93666_(Component.m_237113_("Cloud Quality: " + (next == WeatherConfig.CloudMode.FANCY ? "§dFANCY" : "§eFPS BOOST")));
        }).m_252987_(x, y, 150, 20).m_253136_());
    }

    /**
     * Order matters: m_280273_ runs first, then the title f_96539_ is centred at y 10, and super
     * is called last so the buttons are drawn over both.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
