// Stand-in for Forge's mod loading, which cannot be had here: loads one client mod in the order Forge uses.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ModLoader {
    // Returns the key mappings the mod registered; its configs live in gameDir/config.
    public static List<KeyMapping> loadClient(Class<?> modClass, Path gameDir) throws ReflectiveOperationException {
        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        modClass.getConstructor().newInstance();
        // Only public nested classes of the mod class are scanned, and always onto the game bus;
        // Forge finds annotated classes anywhere in the mod and honours their chosen bus.
        for (Class<?> nested : modClass.getClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(nested);
            }
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.type() == ModConfig.Type.CLIENT) config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        }
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        modBus.post(new FMLClientSetupEvent());
        return keys.keys;
    }
}
