// Stand-in for the game's Component, which cannot be had here: plain text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component m_237113_(String text) {
        return () -> text;
    }
}
