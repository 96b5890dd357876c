// Stand-in for Forge's RegisterKeyMappingsEvent, which cannot be had here: collects the mod's key mappings.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public final List<KeyMapping> keys = new ArrayList<>();

    public void register(KeyMapping key) {
        keys.add(key);
    }
}
