package example;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** Loads the mod once, as the stand-in game does, and lays the example's world anew for each test. */
final class Game {
    static final Path DIR;
    static final Minecraft MC;
    /** The title after the very first tick, in summer. */
    static final Component FIRST_TICK_TITLE;

    static {
        try {
            DIR = Files.createTempDirectory("advancedseasons");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MC = new Minecraft(DIR);
        world(4 * 24000L);
        MC.tick();
        FIRST_TICK_TITLE = MC.f_91065_.title;
    }

    private Game() {
    }

    /** The example's world at that day time, clear and empty of what earlier tests left; the player at (0, 0). */
    static Level world(long dayTime) {
        Level level = MC.server.level;
        Example.buildWorld(level);
        level.entities.clear();
        MC.f_91073_.entities.clear();
        level.world.rain = 0;
        level.world.thunder = 0;
        MC.server.level.m_8615_(dayTime);
        Example.walk(MC, 0);
        Example.go(MC, 0, 0);
        Example.clearKept(MC);
        return level;
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) MC.tick();
    }

    /** Ticks, each followed by a frame. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) MC.runTick();
    }
}
