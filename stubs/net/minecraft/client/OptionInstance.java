// Stand-in for the game's OptionInstance, which cannot be had here: a value that ignores what it does not accept.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
    private final Predicate<T> accepts;
    private T value;

    public OptionInstance(T value, Predicate<T> accepts) {
        this.value = value;
        this.accepts = accepts;
    }

    public T m_231551_() {
        return value;
    }

    public void m_231514_(T value) {
        if (accepts.test(value)) this.value = value;
    }
}
