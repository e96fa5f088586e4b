// Stand-in for the game's FluidState: whether a block holds a fluid source.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean source;

    public FluidState(boolean source) {
        this.source = source;
    }

    public boolean m_76170_() { return source; }
}
