/*
 * Builds a fixed block layout in the server level, stands both players on it at the origin, prints
 * the loaded mods and sound event keys, then reads actions from standard input one line at a time
 * and hands each to act. Actions set weather or day time, move or push the players, trigger
 * lightning, open or click screens, or forward slash commands to the server. A wait action runs
 * ticks and then prints what they produced. The reset before those ticks is the same clearKept
 * that Game also calls, together with buildWorld, go and walk, between tests.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The start: the stand-in game loads every mod it finds through META-INF/mods.toml, this builds a
 * small world, then plays the player's actions read from standard input, one a line.
 */
public class Example {
    /**
     * Y of the surface layer. buildWorld places every layer relative to it, and go stands players
     * at GROUND + 1, directly on top of it.
     */
    public static final int GROUND = -61;
    /**
     * Column of the trunk. Leaf layers span two blocks around it at GROUND + 4 and + 5, and one
     * block around it at GROUND + 6.
     */
    public static final int TREE_X = -6, TREE_Z = -6;
    /**
     * Centre of a 7x7 shell reaching up to GROUND + 4. The shell is refilled inside as 5x5 up to
     * GROUND + 3, so one wall ring and one top layer remain.
     */
    public static final int HUT_X = 13, HUT_Z = -13;
    /**
     * Lowest x and z of the 4x4 pond, which replaces surface cells from POND to POND + 3; the
     * tests count its 16 cells.
     */
    public static final int POND_X = 4, POND_Z = 4;

    public static void main(String[] args) throws IOException {
        // The first argument picks the game directory; without one, "run" relative to the working
        // directory is used.
        Minecraft mc = new Minecraft(Path.of(args.length > 0 ? args[0] : "run"));
        buildWorld(mc.server.level);
        go(mc, 0, 0);
        System.out.println("mods loaded: " + mc.mods + "; sound events: " + ForgeRegistries.SOUND_EVENTS.getKeys());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            // Blank lines and lines starting with # are skipped without echo. Every other line is
            // echoed after "> " before it runs.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Nothing here catches what act throws, so an unknown action, a missing argument or an
            // unparsable number ends main.
            act(mc, line);
        }
    }

    /** A grass field, a pond, an oak tree (leaves over grass) and a roofed hut. */
    public static void buildWorld(Level level) {
        // Emptied first so no block from an earlier build survives outside the new layout.
        level.world.blocks.clear();
        // Both ends are inclusive, so -32..31 gives 64 cells per side and 4096 surface blocks.
        fill(level, Blocks.f_50440_, -32, GROUND, -32, 31, GROUND, 31);
        fill(level, Blocks.f_49990_, POND_X, GROUND, POND_Z, POND_X + 3, GROUND, POND_Z + 3);
        fill(level, Blocks.f_50050_, TREE_X - 2, GROUND + 4, TREE_Z - 2, TREE_X + 2, GROUND + 5, TREE_Z + 2);
        fill(level, Blocks.f_50050_, TREE_X - 1, GROUND + 6, TREE_Z - 1, TREE_X + 1, GROUND + 6, TREE_Z + 1);
        // Placed after the leaves, so the trunk overwrites the leaf cells in its own column at
        // GROUND + 4 and + 5.
        fill(level, Blocks.f_49999_, TREE_X, GROUND + 1, TREE_Z, TREE_X, GROUND + 5, TREE_Z);
        fill(level, Blocks.f_50705_, HUT_X - 3, GROUND + 1, HUT_Z - 3, HUT_X + 3, GROUND + 4, HUT_Z + 3);
        fill(level, Blocks.f_50016_, HUT_X - 2, GROUND + 1, HUT_Z - 2, HUT_X + 2, GROUND + 3, HUT_Z + 2);
        // Building is not meant to show in a later "blocks changed" report, so the change log is
        // cleared afterwards.
        level.world.changes.clear();
    }

    /**
     * Every range is inclusive at both ends. If a start exceeds its end, nothing is placed in that
     * axis.
     */
    private static void fill(Level level, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    /** Both sides' players stand at (x, z) on the ground. */
    public static void go(Minecraft mc, double x, double z) {
        for (Entity player : new Entity[] { mc.server.player, mc.f_91074_ }) {
            // Adding 0.5 puts the player at the centre of cell (x, z). The player's own m_146908_
            // value is passed back unchanged, and 0 is passed as the last argument.
            player.m_7678_(x + 0.5, GROUND + 1, z + 0.5, player.m_146908_(), 0);
        }
    }

    /** Both sides' players move forward at that speed each tick. */
    public static void walk(Minecraft mc, double speed) {
        for (Entity player : new Entity[] { mc.server.player, mc.f_91074_ }) {
            // Motion is (-sin, 0, cos) of that angle times speed. At 0 degrees the player moves
            // +speed along z; at 90 degrees, -speed along x.
            double yaw = Math.toRadians(player.m_146908_());
            player.setDeltaMovement(new Vec3(-Math.sin(yaw) * speed, 0, Math.cos(yaw) * speed));
        }
    }

    private static void act(Minecraft mc, String line) {
        // Words are separated by one or more spaces, and word[0] selects the action.
        String[] word = line.split(" +");
        Level level = mc.server.level;
        switch (word[0]) {
            case "weather" -> {
                // Only "clear" gives rain 0 and only "thunder" gives thunder 1, so any other word,
                // such as "rain", gives rain 1 and thunder 0.
                level.world.rain = word[1].equals("clear") ? 0 : 1;
                level.world.thunder = word[1].equals("thunder") ? 1 : 0;
            }
            case "time" -> mc.server.level.m_8615_(Long.parseLong(word[1]));
            case "go" -> go(mc, Double.parseDouble(word[1]), Double.parseDouble(word[2]));
            case "walk" -> walk(mc, Double.parseDouble(word[1]));
            // The strike is offset only along x from the client player, keeping that player's y
            // and z.
            case "strike" -> mc.lightningArrives(mc.f_91074_.m_20185_() + Double.parseDouble(word[1]), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
            case "wait" -> waitTicks(mc, Integer.parseInt(word[1]));
            case "esc" -> {
                mc.m_91152_(new PauseScreen(true));
                printScreen(mc);
            }
            case "click" -> {
                // The label is everything after the first space, so it may contain spaces. The
                // first button whose text starts with it is clicked; for example, "click Done".
                String label = line.substring(line.indexOf(' ') + 1);
                mc.screen.buttons.stream().filter(b -> b.m_6035_().getString().startsWith(label)).findFirst()
                        .ifPresentOrElse(Button::m_5691_, () -> System.out.println("  no button " + label));
                printScreen(mc);
            }
            default -> {
                // Any other line must be a slash command. It runs on the server and each feedback
                // line is printed indented.
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown action: " + line);
                mc.server.performCommand(line).feedback.forEach(c -> System.out.println("  " + c.getString()));
            }
        }
    }

    /** Forgets the particles, block changes, sounds, re-rendered chunks and title the game kept so far. */
    public static void clearKept(Minecraft mc) {
        // Each log is emptied so that a following wait reports only what its own ticks produced.
        mc.f_91073_.particles.clear();
        mc.server.level.world.changes.clear();
        mc.m_91106_().played.clear();
        mc.f_91060_.dirty.clear();
        // Nulled so a title is reported only if the ticks set one again.
        mc.f_91065_.title = null;
    }

    private static void waitTicks(Minecraft mc, int ticks) {
        Level level = mc.server.level;
        clearKept(mc);
        // Zeroed so the cloud quad count below starts from these ticks.
        Tesselator.drawnVertices = 0;
        // The entity count is taken before ticking; the subList below treats entities past this
        // index as newly added.
        int entities = level.entities.size();
        for (int i = 0; i < ticks; i++) mc.runTick();

        // For example, a day time of 865000 prints day 36, time 1000.
        System.out.printf("  day %d, time %d%n", level.m_46468_() / 24000, level.m_46468_() % 24000);
        if (mc.f_91065_.title != null) System.out.println("  title: " + mc.f_91065_.title.getString());
        print("particles", count(mc.f_91073_.particles.stream().map(p -> p.type().toString())));
        print("blocks changed", count(level.world.changes.stream().map(Object::toString)));
        print("animals added", count(level.entities.subList(entities, level.entities.size()).stream()
                .filter(e -> e instanceof Animal).map(e -> ((Animal) e).type.toString())));
        // Later puts overwrite earlier ones, so the map holds the last played instance per sound
        // name, sorted by name.
        Map<String, SoundInstance> lastSound = new TreeMap<>();
        mc.m_91106_().played.forEach(s -> lastSound.put(s.m_7904_().toString(), s));
        Map<String, Long> sounds = count(mc.m_91106_().played.stream().map(s -> s.m_7904_().toString()));
        sounds.forEach((name, n) -> {
            SoundInstance s = lastSound.get(name);
            System.out.printf("  sound %s x%d, last volume %.3f pitch %.3f%s%n", name, n, s.m_7769_(), s.m_7783_(),
                    s instanceof TickableSoundInstance ? " (tickable)" : "");
        });
        System.out.println("  chunks re-rendered: " + mc.f_91060_.dirty.size());

        float[] c = Tesselator.drawnColor;
        // Four vertices make one quad, so 400 vertices print as 100 quads.
        System.out.printf("  clouds: %d quads, colour %.2f %.2f %.2f alpha %.2f%n", Tesselator.drawnVertices / 4, c[0], c[1], c[2], c[3]);
        System.out.printf("  fog: %.1f to %.1f, colour %.2f %.2f %.2f%n", FogRenderer.fogStart, FogRenderer.fogEnd,
                FogRenderer.fogRed, FogRenderer.fogGreen, FogRenderer.fogBlue);
        // Grass tint is sampled at beside.m_7495_() and leaf tint at beside itself.
        BlockPos beside = mc.f_91074_.m_20183_().m_122029_();
        System.out.printf("  tint beside the player: grass #%06X, leaves #%06X%n",
                mc.blockColors.getColor(Blocks.f_50440_.m_49966_(), mc.f_91073_, beside.m_7495_(), 0),
                mc.blockColors.getColor(Blocks.f_50050_.m_49966_(), mc.f_91073_, beside, 0));
        // The mask ignores alpha and keeps only fills whose RGB is pure white. Shifting right by
        // 24 gives the alpha, so 0x28FFFFFF prints alpha 40.
        GuiGraphics.Fill flash = mc.lastFrame.fills.stream().filter(f -> (f.argb() & 0xFFFFFF) == 0xFFFFFF).findFirst().orElse(null);
        System.out.println("  flash: " + (flash == null ? "none" : "white, alpha " + (flash.argb() >>> 24)));
        // Tilt is the angle between vertical and the weather matrix's transformed up vector: acos
        // of its y after normalising. Locale.ROOT fixes the decimal point.
        if (level.m_46722_(1.0F) == 0) {
            System.out.println("  rain: none");
        } else {
            Vector3f up = mc.f_91060_.weatherModelView.transformDirection(new Vector3f(0, 1, 0)).normalize();
            System.out.printf(Locale.ROOT, "  rain tilt: %.1f degrees%n", Math.toDegrees(Math.acos(up.y)));
        }
    }

    /**
     * Equal names are grouped into a TreeMap sorted by name with their counts; an empty stream
     * gives an empty map.
     */
    private static Map<String, Long> count(java.util.stream.Stream<String> names) {
        return names.collect(Collectors.groupingBy(Function.identity(), TreeMap::new, Collectors.counting()));
    }

    private static void print(String what, Map<String, Long> counts) {
        // Braces are stripped from the map text, so {a=2, b=1} prints as "a=2, b=1".
        System.out.println("  " + what + ": " + (counts.isEmpty() ? "none" : counts.toString().replaceAll("[{}]", "")));
    }

    private static void printScreen(Minecraft mc) {
        if (mc.screen == null) {
            System.out.println("  no screen");
            return;
        }
        System.out.println("  screen " + mc.screen.f_96539_.getString() + ": " + mc.screen.buttons.stream()
                .map(b -> "[" + b.m_6035_().getString() + "]").collect(Collectors.joining(" ")));
    }
}
