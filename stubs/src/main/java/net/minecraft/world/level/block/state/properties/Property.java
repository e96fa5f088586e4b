// Stand-in for the game's Property: a named block state property and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public boolean allows(Object value) { return values.contains(value); }
}
