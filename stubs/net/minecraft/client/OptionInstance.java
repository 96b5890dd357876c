// Stand-in for the game's OptionInstance, which cannot be had here: a value that goes back to its starting value on one it does not accept.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
    private final Predicate<T> accepts;
    private final T initial;
    private T value;

    public OptionInstance(T value, Predicate<T> accepts) {
        this.initial = this.value = value;
        this.accepts = accepts;
    }

    public T m_231551_() {
        return value;
    }

    public void m_231514_(T value) {
        this.value = accepts.test(value) ? value : initial;
    }
}
