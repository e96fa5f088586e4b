// Stand-in for the game's OptionInstance: one option's value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public void m_231514_(T value) { this.value = value; }
    public T m_231551_() { return value; }
}
