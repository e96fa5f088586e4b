// Stand-in for the game's Font: no glyphs here.
package net.minecraft.client.gui;

public class Font {
}
