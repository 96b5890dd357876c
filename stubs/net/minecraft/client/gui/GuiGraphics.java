// Stand-in for the game's GuiGraphics, which cannot be had here: prints what it draws instead of rendering it.
package net.minecraft.client.gui;

import java.io.PrintStream;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        out.printf("draw \"%s\" centred at %d,%d colour %06X%n", text.getString(), x, y, color);
    }
}
