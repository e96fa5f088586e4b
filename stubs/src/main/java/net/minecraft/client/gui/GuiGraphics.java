// Stand-in for the game's GuiGraphics: keeps the fills and strings it is given.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int argb) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        fills.add(new Fill(x1, y1, x2, y2, argb));
    }

    public void m_280653_(Font font, Component text, int x, int y, int rgb) {
        strings.add(text.getString());
    }
}
