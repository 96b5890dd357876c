/*
 * Loads the FOV mod once through a loader and event bus that imitate Forge, then checks the config
 * file it rewrites, the key mapping it registers, how it steps the game FOV on scroll and what its
 * overlay prints. load() runs before all tests and records the rewritten file and the FOV after
 * setup, which only the first three tests read. Later tests call config() to replace the file and
 * set the game FOV, then post scroll, tick and overlay events and read the option value and the
 * printed draw calls. releaseKey() lifts code 345 after each test, because key state is static
 * too.
 */
package com.example.fovmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// FOVMod keeps its state in statics, so it is loaded once and each test sets the config file and the game FOV it needs.
class FOVModTest {
    @TempDir
    static Path gameDir;
    static Path file;
    static List<KeyMapping> keys;
    /**
     * Captured before any test replaces the file through config().
     */
    static String fileAfterLoad;
    /**
     * Read right after FMLClientSetupEvent, before any test changes the option.
     */
    static int fovAfterSetup;
    /**
     * The client is a single instance, so this option carries its value from one test to the next;
     * it accepts only 30..110 and falls back to its starting 70 on anything else.
     */
    static final OptionInstance<Integer> FOV = Minecraft.m_91087_().f_91066_.m_231837_();

    @BeforeAll
    static void load() throws Exception {
        file = gameDir.resolve("config/fovmod-client.toml");
        Files.createDirectories(file.getParent());
        // minFOV and maxFOV are missing and fovStep is out of range, so loading must write the
        // file back; since the config reader clamps to the nearest bound, the expected fovStep of
        // 20 is the step's upper bound.
        Files.writeString(file, "[\"FOV Mod Configuration\"]\ndefaultFOV = 90\nfovStep = 99\nactivationKey = 345\n");
        keys = ModLoader.loadClient(FOVMod.class, gameDir);
        fileAfterLoad = Files.readString(file);
        fovAfterSetup = FOV.m_231551_();
    }

    static void config(int min, int max, int step, int gameFov) throws Exception {
        // Only the limits and step are written; defaultFOV and activationKey get their defaults
        // the next time the file is read.
        Files.writeString(file, "[\"FOV Mod Configuration\"]\nminFOV = " + min + "\nmaxFOV = " + max + "\nfovStep = " + step + "\n");
        fov(gameFov);
    }

    static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    // Sets the game FOV as the video settings do, and lets the mod follow it.
    static void fov(int value) {
        FOV.m_231514_(value);
        // A START tick alone leaves the mod's shown value unchanged, as
        // endTickFollowsGameFovWithinLimitsOnly checks.
        tick(TickEvent.Phase.END);
    }

    static boolean scroll(double delta) {
        // 345 is the activationKey from the loaded config; the mapping stays held until
        // releaseKey().
        KeyMapping.set(345, true);
        // True when a listener cancelled the scroll event.
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
    }

    static String draw() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The GuiGraphics prints one line per draw call into out, so an empty string means the mod
        // drew nothing.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(new PrintStream(out))));
        return out.toString();
    }

    @AfterEach
    void releaseKey() {
        // KeyMapping state is static, so a key held in one test would still be down in the next.
        KeyMapping.set(345, false);
    }

    @Test
    void loadingWritesEveryValueAndCorrectsOutOfRange() {
        for (String line : List.of("minFOV = 30", "maxFOV = 110", "defaultFOV = 90", "fovStep = 20", "activationKey = 345")) {
            assertTrue(fileAfterLoad.contains(line), line);
        }
        // The comment set on fovStep must be written into the file along with the corrected
        // values.
        assertTrue(fileAfterLoad.contains("#Шаг изменения FOV при прокрутке колесика"));
    }

    @Test
    void setupAppliesDefaultFov() {
        // 90 comes from defaultFOV in the file, not from the option's starting 70.
        assertEquals(90, fovAfterSetup);
    }

    @Test
    void keyMappingUsesActivationKeyFromConfig() {
        // Exactly one mapping is expected, named key.fovmod.toggle and bound to activationKey 345
        // from the file.
        assertEquals(1, keys.size());
        assertEquals("key.fovmod.toggle", keys.get(0).name);
        assertEquals(345, keys.get(0).key);
    }

    @Test
    void scrollWithKeyStepsFovAndIsCancelled() throws Exception {
        config(30, 120, 5, 70);
        // 70 + 5 = 75; each scroll with the key held must come back cancelled.
        assertTrue(scroll(1));
        assertEquals(75, FOV.m_231551_());
        assertTrue(scroll(-1));
        // Two steps down: 75 to 70 to 65.
        assertTrue(scroll(-1));
        assertEquals(65, FOV.m_231551_());
    }

    @Test
    void scrollWithoutKeyChangesNothing() throws Exception {
        config(30, 120, 5, 70);
        // Key 345 is not held, so the event must come back uncancelled and the FOV stay at 70.
        assertFalse(MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(1)));
        assertEquals(70, FOV.m_231551_());
    }

    @Test
    void overlayShowsFovBelowCentreInWhite() throws Exception {
        config(30, 120, 5, 70);
        scroll(1);
        // 213 is the window's scaled width 427 halved, and 160 is 40 below the vertical centre 240
        // / 2 = 120; FFFFFF is the colour away from the limits.
        assertEquals("draw \"FOV: 75\" centred at 213,160 colour FFFFFF" + System.lineSeparator(), draw());
    }

    @Test
    void stepStopsAtLimitsInRed() throws Exception {
        config(40, 100, 20, 80);
        // 80 + 20 = 100 reaches maxFOV exactly, which is expected in red FF4444.
        scroll(1);
        assertEquals(100, FOV.m_231551_());
        assertTrue(draw().contains("\"FOV: 100\" centred at 213,160 colour FF4444"));
        // A further step would give 120, so the FOV stays at 100 and the text stays red.
        scroll(1);
        assertEquals(100, FOV.m_231551_());
        assertTrue(draw().contains("FF4444"));
        // Stepping down from the limit gives 80 in white again.
        scroll(-1);
        assertTrue(draw().contains("\"FOV: 80\" centred at 213,160 colour FFFFFF"));
        fov(50);
        // From 50, 50 - 20 = 30 falls below minFOV 40, so the step stops at 40 in red.
        scroll(-1);
        assertEquals(40, FOV.m_231551_());
        assertTrue(draw().contains("FF4444"));
    }

    @Test
    void endTickFollowsGameFovWithinLimitsOnly() throws Exception {
        config(30, 100, 5, 70);
        scroll(1);
        // Sets 90 in the option directly, with no tick.
        FOV.m_231514_(90);
        // A START tick must leave the shown value at 75.
        tick(TickEvent.Phase.START);
        assertTrue(draw().contains("FOV: 75"));
        tick(TickEvent.Phase.END);
        assertTrue(draw().contains("FOV: 90"));
        // 105 exceeds maxFOV 100, so the mod keeps showing 90 although the game option, whose
        // range reaches 110, holds 105.
        fov(105);
        assertTrue(draw().contains("FOV: 90"));
    }

    @Test
    void maxStopsAtTheMostTheGameAccepts() throws Exception {
        // maxFOV 120 lies above 110, the most the game option accepts.
        config(30, 120, 5, 110);
        // A step to 115 would make the option fall back to 70, so the expected 110 in red means
        // the step stopped at the game's limit.
        scroll(1);
        tick(TickEvent.Phase.END);
        assertEquals(110, FOV.m_231551_());
        assertTrue(draw().contains("\"FOV: 110\" centred at 213,160 colour FF4444"));
    }

    @Test
    void textIsGoneAfterDisplayTime() throws Exception {
        config(30, 120, 5, 70);
        scroll(1);
        tick(TickEvent.Phase.END);
        assertTrue(draw().contains("FOV: 75"));
        // Waits longer than the overlay's display time; the END tick after it is expected to clear
        // the text.
        Thread.sleep(1600);
        tick(TickEvent.Phase.END);
        assertEquals("", draw());
    }
}
