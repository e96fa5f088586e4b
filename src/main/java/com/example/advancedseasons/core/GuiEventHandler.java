/*
 * Adds a button to each PauseScreen after its init. Pressing it opens a ConfigScreen built with
 * that pause screen as previousScreen, so the settings screen's Done button leads back to it.
 */
package com.example.advancedseasons.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons", value = Dist.CLIENT)
public class GuiEventHandler {
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof PauseScreen) {

            // Settings Button
            Button settingsBtn = Button.m_253074_(Component.m_237113_("⚙ AdvancedSeasons"), btn -> {
                // The screen is read from the event when the button is pressed, so the pause
                // screen that added the button is the one returned to.
                Minecraft.m_91087_().m_91152_(new ConfigScreen(event.getScreen()));
            }).m_252987_(5, event.getScreen().f_96544_ - 25, 140, 20).m_253136_();
            event.addListener(settingsBtn);
        }
    }
}
