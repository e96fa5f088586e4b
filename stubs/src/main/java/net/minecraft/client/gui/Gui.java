// Stand-in for the game's Gui: the in-game HUD, drawn overlay by overlay, with its title.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/**
 * Each overlay gets only its Post event, unlike Forge, which posts Pre first.
 */
public class Gui {
    public Component title;
    public int fadeIn, stay, fadeOut;

    public void m_168684_(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public void m_168714_(Component title) { this.title = title; }

    public void render(GuiGraphics graphics) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, new NamedGuiOverlay(overlay.id())));
        }
    }
}
