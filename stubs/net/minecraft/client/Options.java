// Stand-in for the game's options, which cannot be had here: the FOV option starts at 70 and keeps only 30..110.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> fov = new OptionInstance<>(70, value -> value >= 30 && value <= 110);

    public OptionInstance<Integer> m_231837_() {
        return fov;
    }
}
