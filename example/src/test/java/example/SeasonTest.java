/*
 * Drives the season command and SeasonManager against the shared server level. The tests check the
 * day time each command sets, its feedback, and which season and next season each day time maps
 * to. Every test starts from Game.world, so earlier time changes don't carry over.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.example.advancedseasons.core.SeasonManager;
import com.example.advancedseasons.core.SeasonManager.Season;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;

class SeasonTest {
    private static final ServerLevel LEVEL = Game.MC.server.level;

    @Test
    void seasonSetMovesTimeToThatSeasonsFirstDayOfThisYear() throws CommandSyntaxException {
        Game.world(37 * 24000L + 5000);
        CommandSourceStack player = Game.MC.server.playerSource();
        Game.MC.server.dispatcher.execute("season set summer", player);
        // Day 37 lies in the 16-day year starting at day 32. Summer is that year's second 4-day
        // season, so the time becomes 36 * 24000 + 1000 = 865000.
        assertEquals(865000L, LEVEL.m_46468_());
        assertEquals("§aJahreszeit geändert zu: §lSUMMER", player.feedback.get(0).getString());
        Game.MC.server.dispatcher.execute("season set fall", player);
        // "fall" is accepted and lands on day 40 = 32 + 8 of the same year, which maps to AUTUMN.
        assertEquals((40 * 24000L) + 1000, LEVEL.m_46468_());
        assertEquals(Season.AUTUMN, SeasonManager.getCurrentSeason(LEVEL));
    }

    @Test
    void seasonSetRules() throws CommandSyntaxException {
        Game.world(37 * 24000L);
        var dispatcher = Game.MC.server.dispatcher;
        assertEquals("Unknown command", assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("season set winter", new CommandSourceStack(LEVEL, 1))).getMessage());
        assertEquals(37 * 24000L, LEVEL.m_46468_());
        assertEquals("Unknown or incomplete command", assertThrows(CommandSyntaxException.class,
                () -> dispatcher.execute("season set", Game.MC.server.playerSource())).getMessage());
        CommandSourceStack player = Game.MC.server.playerSource();
        // An unknown season name is still accepted. It moves time to day 32 + 1000, the first day
        // of this year, and the feedback echoes the name in upper case.
        dispatcher.execute("season set nonsense", player);
        assertEquals(32 * 24000L + 1000, LEVEL.m_46468_());
        assertEquals("§aJahreszeit geändert zu: §lNONSENSE", player.feedback.get(0).getString());
    }

    @Test
    void seasonsTurnEveryFourDaysAcrossTheYear() {
        long[] days = { 3, 4, 11, 12, 15, 16 };
        Season[] current = { Season.SPRING, Season.SUMMER, Season.AUTUMN, Season.WINTER, Season.WINTER, Season.SPRING };
        Season[] next = { Season.SUMMER, Season.AUTUMN, Season.WINTER, Season.SPRING, Season.SPRING, Season.SUMMER };
        for (int i = 0; i < days.length; i++) {
            // Even entries use the last tick of the day (23999), odd entries tick 0, so each
            // boundary is probed from both sides. Day 15 at 23999 is still WINTER, and day 16 at
            // tick 0 wraps to SPRING.
            LEVEL.m_8615_(days[i] * 24000L + (i % 2 == 0 ? 23999 : 0));
            // The time is set on the server level but read through the client level f_91073_.
            assertEquals(current[i], SeasonManager.getCurrentSeason(Game.MC.f_91073_), "day " + days[i]);
            assertEquals(next[i], SeasonManager.getNextSeason(Game.MC.f_91073_), "day " + days[i]);
        }
    }
}
