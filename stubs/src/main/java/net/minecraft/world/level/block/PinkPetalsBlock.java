// Stand-in for the game's PinkPetalsBlock: 1 to 4 petals facing a way, on grass or dirt only.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class PinkPetalsBlock extends Block {
    public static final Property<Integer> f_271373_ = new Property<>("flower_amount", List.of(1, 2, 3, 4));
    public static final Property<Direction> f_271347_ = new Property<>("facing", List.of(Direction.values()));

    public PinkPetalsBlock(String id) {
        super(id, false, false);
    }

    /**
     * Only grass block or dirt below; the game also takes podzol, coarse dirt and farmland.
     */
    @Override
    public boolean m_7898_(BlockState state, Level level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60713_(Blocks.f_50440_) || below.m_60713_(Blocks.f_50493_);
    }
}
