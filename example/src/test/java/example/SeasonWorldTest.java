/*
 * Runs the example world for chosen numbers of ticks at chosen day times and checks the seasonal
 * effects. These are the season title, particle types by season and hour, pond freezing and
 * thawing, spring animals with a limit, and autumn petals under leaves. The last test turns off
 * each WeatherConfig toggle and checks that nothing happens. Each check starts from Game.world,
 * which rebuilds blocks and clears entities and kept logs. Results are read from the level's block
 * map, its entity list and the client's particle list.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import com.example.advancedseasons.config.WeatherConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;

class SeasonWorldTest {
    private static final long DAY = 24000L;

    /**
     * Scans every stored block entry and returns the positions whose state matches, in map order.
     */
    private static List<BlockPos> find(Level level, Block block) {
        return level.world.blocks.entrySet().stream().filter(e -> e.getValue().m_60713_(block)).map(Map.Entry::getKey).toList();
    }

    /**
     * True if any of the 15 cells above pos carries the f_13035_ tag. A cell at GROUND + 1 under
     * the tree reaches the leaves at GROUND + 4, three up.
     */
    private static boolean underLeaves(Level level, BlockPos pos) {
        return IntStream.rangeClosed(1, 15).anyMatch(y -> level.m_8055_(pos.m_6630_(y)).m_204336_(BlockTags.f_13035_));
    }

    @Test
    void titleShowsWhenTheSeasonChanges() {
        // The static setup ticked once at exactly 4 * DAY without producing a title.
        assertNull(Game.FIRST_TICK_TITLE);
        Game.world(4 * DAY - 30);
        // Clearing after the first 5 ticks makes the null check below cover only ticks 6 to 10,
        // which are still before the day boundary.
        Game.ticks(5);
        Example.clearKept(Game.MC);
        Game.ticks(5);
        assertNull(Game.MC.f_91065_.title);
        Game.ticks(30);
        // Thirty more ticks carry time past 4 * DAY, so the season change sets the title.
        assertEquals("Sommer", Game.MC.f_91065_.title.getString());
        assertEquals(ChatFormatting.YELLOW, ((MutableComponent) Game.MC.f_91065_.title).getStyle());
        assertEquals(List.of(20, 80, 20), List.of(Game.MC.f_91065_.fadeIn, Game.MC.f_91065_.stay, Game.MC.f_91065_.fadeOut));
    }

    @Test
    void seasonalParticles() {
        Level client = Game.MC.f_91073_;
        Game.world(12 * DAY);
        Game.ticks(1);
        // In winter (day 12), a single tick already yields 60 particles of type f_175821_.
        assertEquals(60, client.particles.stream().filter(p -> p.type() == ParticleTypes.f_175821_).count());

        Game.world(4 * DAY + 12000);
        Game.ticks(100);
        // At summer midday (12000) nothing spawns; at 15000, every particle is f_175827_.
        assertTrue(client.particles.isEmpty());
        Game.world(4 * DAY + 15000);
        Game.ticks(100);
        assertFalse(client.particles.isEmpty());
        assertTrue(client.particles.stream().allMatch(p -> p.type() == ParticleTypes.f_175827_));

        Game.world(8 * DAY);
        Game.ticks(100);
        assertFalse(client.particles.isEmpty());
        for (Level.Particle p : client.particles) {
            assertEquals(ParticleTypes.f_276452_, p.type());
            // The block a particle starts in uses floor of x and z and ceil of y. It must carry
            // the leaf tag, so particles begin in the leaves.
            BlockPos from = new BlockPos((int) Math.floor(p.x()), (int) Math.ceil(p.y()), (int) Math.floor(p.z()));
            assertTrue(client.m_8055_(from).m_204336_(BlockTags.f_13035_), "leaf particle not under leaves at " + from);
        }
        // At (30, 30), far from the tree, no particles appear.
        Example.go(Game.MC, 30, 30);
        Example.clearKept(Game.MC);
        Game.ticks(100);
        assertTrue(client.particles.isEmpty());
    }

    @Test
    void winterFreezesSurfaceWaterAndSpringThawsIt() {
        Level level = Game.world(12 * DAY);
        Game.ticks(6000);
        List<BlockPos> ice = find(level, Blocks.f_50126_);
        assertTrue(ice.size() >= 5, "frozen: " + ice.size());
        // Ice plus water always totals the pond's 16 cells, so freezing converts only pond cells.
        // The ice.size() >= 5 check above requires some freezing within 6000 ticks.
        assertEquals(16, ice.size() + find(level, Blocks.f_49990_).size());
        assertTrue(ice.stream().allMatch(p -> p.m_123342_() == Example.GROUND));

        // dayTime is set directly rather than through Game.world, so the ice stays in place for
        // spring.
        level.world.dayTime = 16 * DAY;
        Game.ticks(6000);
        assertTrue(find(level, Blocks.f_50126_).size() < ice.size());
        // Thawing lowers the ice count while the 16-cell total holds.
        assertEquals(16, find(level, Blocks.f_50126_).size() + find(level, Blocks.f_49990_).size());
    }

    @Test
    void springAddsAnimalsOnGrassButNotOnceFifteenAreNear() {
        Level level = Game.world(DAY);
        Game.ticks(1500);
        List<Animal> animals = level.entities.stream().filter(e -> e instanceof Animal).map(e -> (Animal) e).toList();
        assertFalse(animals.isEmpty());
        // Every added animal stands on an f_50440_ block.
        assertTrue(animals.stream().allMatch(a -> level.m_8055_(a.m_20183_().m_7495_()).m_60713_(Blocks.f_50440_)));

        Game.world(DAY);
        // Game.world cleared the entity list, so these 15 cows are the only entities and all stand
        // at the origin.
        for (int i = 0; i < 15; i++) {
            Animal cow = EntityType.f_20557_.m_20615_(level);
            cow.m_7678_(0.5, Example.GROUND + 1, 0.5, 0, 0);
            level.m_7967_(cow);
        }
        Game.ticks(1500);
        // The count is unchanged after 1500 spring ticks, so no animal was added next to fifteen
        // others.
        assertEquals(15, level.entities.size());
    }

    @Test
    void autumnLaysPetalsOnGrassUnderTreesOnly() {
        Level level = Game.world(8 * DAY);
        Game.ticks(2000);
        List<BlockPos> petals = find(level, Blocks.f_271445_);
        assertFalse(petals.isEmpty());
        for (BlockPos pos : petals) {
            assertTrue(level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_));
            // Each petal must lie on f_50440_ and have leaves within 15 blocks above it.
            assertTrue(underLeaves(level, pos), "petals on open grass at " + pos);
        }
    }

    @Test
    void eachSeasonalEffectStopsWithItsToggle() {
        List<BooleanValue> toggles = List.of(WeatherConfig.ENABLE_TITLES, WeatherConfig.ENABLE_WINTER_SNOWFLAKES,
                WeatherConfig.ENABLE_SUMMER_FIREFLIES, WeatherConfig.ENABLE_AUTUMN_PARTICLES, WeatherConfig.ENABLE_WINTER_FREEZE,
                WeatherConfig.ENABLE_SPRING_THAW, WeatherConfig.ENABLE_SPRING_ANIMALS, WeatherConfig.ENABLE_AUTUMN_LEAF_PILES);
        toggles.forEach(t -> t.set(false));
        try {
            // Winter day 12, summer day 4 at 15000, autumn day 8, and spring day 1 each run with
            // all toggles off.
            for (long time : new long[] { 12 * DAY, 4 * DAY + 15000, 8 * DAY, DAY }) {
                Level level = Game.world(time);
                // i % 4 and i / 4 walk all 16 pond cells. Filling them with ice lets a thaw show
                // as a block change.
                for (int i = 0; i < 16; i++) {
                    level.m_46597_(new BlockPos(Example.POND_X + i % 4, Example.GROUND, Example.POND_Z + i / 4), Blocks.f_50126_.m_49966_());
                }
                // Cleared after the manual ice placement so those 16 sets don't count as changes.
                Example.clearKept(Game.MC);
                Game.ticks(2000);
                assertTrue(Game.MC.f_91073_.particles.isEmpty(), "particles at " + time);
                assertTrue(level.world.changes.isEmpty(), "blocks changed at " + time);
                assertTrue(level.entities.isEmpty(), "animals at " + time);
                assertNull(Game.MC.f_91065_.title, "title at " + time);
            }
        } finally {
            // Runs even after a failed assertion, so later tests see every toggle on.
            toggles.forEach(t -> t.set(true));
        }
    }
}
