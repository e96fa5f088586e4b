// Stand-in for the game's Block: an id, whether it stops motion or holds a fluid, and its tags.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String id;
    public final boolean blocksMotion;
    public final boolean fluid;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String id, boolean blocksMotion, boolean fluid, TagKey<Block>... tags) {
        this.id = id;
        this.blocksMotion = blocksMotion;
        this.fluid = fluid;
        for (TagKey<Block> tag : tags) tag.values.add(this);
    }

    public BlockState m_49966_() { return defaultState; }

    /** canSurvive: whether the state may stand at pos. */
    public boolean m_7898_(BlockState state, Level level, BlockPos pos) { return true; }

    @Override
    public String toString() { return id; }
}
