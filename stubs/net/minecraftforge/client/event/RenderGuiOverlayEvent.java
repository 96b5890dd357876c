// Stand-in for Forge's RenderGuiOverlayEvent, which cannot be had here.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    public static class Post extends RenderGuiOverlayEvent {
        /**
         * Only the GuiGraphics is carried; Forge's event also gives the window, partial tick and
         * overlay drawn.
         */
        private final GuiGraphics guiGraphics;

        public Post(GuiGraphics guiGraphics) {
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphics getGuiGraphics() {
            return guiGraphics;
        }
    }
}
