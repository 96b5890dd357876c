// Stand-in for the game's entry point, which cannot be had here: loads the mod, then turns typed lines into events.
package net.minecraft.client.main;

import com.example.fovmod.FOVMod;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        // Launch arguments are ignored and configs go under config in the working directory,
        // unlike the game's Main, which reads its options, the game directory among them, from
        // args.
        for (KeyMapping key : ModLoader.loadClient(FOVMod.class, Path.of(""))) {
            System.out.println("key mapping " + key.name + " on " + key.key + " in " + key.category);
        }
        OptionInstance<Integer> fov = Minecraft.m_91087_().f_91066_.m_231837_();
        System.out.println("game FOV " + fov.m_231551_());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "press", "release" -> KeyMapping.set(Integer.parseInt(words[1]), words[0].equals("press"));
                    case "scroll" -> System.out.println(MinecraftForge.EVENT_BUS.post(
                            new InputEvent.MouseScrollingEvent(Double.parseDouble(words[1]))) ? "scroll consumed" : "scroll not consumed");
                    case "fov" -> fov.m_231514_(Integer.parseInt(words[1]));
                    case "tick" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
                            }
                        }
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("usage: press CODE | release CODE | scroll DELTA | fov N | tick [N] | wait MS");
                continue;
            }
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(System.out)));
            System.out.println("game FOV " + fov.m_231551_());
        }
    }
}
