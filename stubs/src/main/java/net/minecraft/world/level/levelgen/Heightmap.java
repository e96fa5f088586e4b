// Stand-in for the game's Heightmap: which blocks a column's top is taken from.
package net.minecraft.world.level.levelgen;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        public boolean isOpaque(BlockState state) {
            boolean stops = state.m_60734_().blocksMotion || state.m_60734_().fluid;
            return this == MOTION_BLOCKING ? stops : stops && !state.m_204336_(BlockTags.f_13035_);
        }
    }
}
