// Stand-in for the game's Font, which cannot be had here: the text is printed, not rendered.
package net.minecraft.client.gui;

public class Font {
}
