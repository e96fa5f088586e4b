// Stand-in for the game's Level: one side's view of a world whose blocks, time and weather both
// sides share; it keeps the particles added to it and the entities it holds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements BlockAndTintGetter {
    /** What both sides see: blocks, the blocks set since it was last cleared, time and weather. */
    public static class World {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final List<BlockState> changes = new ArrayList<>();
        public long dayTime;
        public long gameTime;
        public float rain;
        public float thunder;
    }

    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {}

    public final boolean f_46443_;
    public final World world;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final RandomSource random;

    protected Level(World world, boolean clientSide, long seed) {
        this.world = world;
        this.f_46443_ = clientSide;
        this.random = new RandomSource(seed);
    }

    public long m_46467_() { return world.gameTime; }
    public long m_46468_() { return world.dayTime; }
    /**
     * Ignores partialTick, where the game blends last tick's rain level into the current one.
     */
    public float m_46722_(float partialTick) { return world.rain; }
    public float m_46661_(float partialTick) { return world.thunder * world.rain; }
    public RandomSource m_213780_() { return random; }
    /**
     * Fixed at -64 and 320; the game reads these from the dimension.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return world.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) world.blocks.remove(pos); else world.blocks.put(pos, state);
        world.changes.add(state);
        return true;
    }

    /** The position just above the column's highest block of that heightmap type. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockPos at = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (type.isOpaque(m_8055_(at))) return at.m_6630_(1);
        }
        return new BlockPos(pos.m_123341_(), m_141937_(), pos.m_123343_());
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    /**
     * Tests each entity's position point; the game tests its bounding box instead.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_())).toList();
    }

    /**
     * Adds before posting the join event and ignores its cancellation; the game posts first and
     * refuses cancelled entities.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }
}
