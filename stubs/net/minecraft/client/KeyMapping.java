// Stand-in for the game's KeyMapping, which cannot be had here: a named key that is down while its code is held.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final int key;
    public final String category;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public boolean m_90857_() {
        return down;
    }

    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.down = down;
        }
    }
}
