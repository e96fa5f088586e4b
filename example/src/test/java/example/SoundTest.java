/*
 * Checks how lightning and sounds behave. Thunder arrives later and lower in pitch the farther the
 * strike, and a near strike flashes white. The tests also cover the sound speed multiplier, the
 * realistic lightning toggle, and rain and ambient sounds under the hut roof. Assertions read the
 * sound manager's played list and the fills of the last frame.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.example.advancedseasons.config.WeatherConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

class SoundTest {
    /**
     * Noon of day 1: day 1 times 24000 ticks plus 6000.
     */
    private static final long NOON = 24000L + 6000;

    private static List<SoundInstance> played() { return Game.MC.m_91106_().played; }

    private static List<SoundInstance> thunder() {
        // Keeps only the played sounds whose location matches that of SoundEvents.f_12090_.
        return played().stream().filter(s -> s.m_7904_().equals(SoundEvents.f_12090_.m_11660_())).toList();
    }

    /**
     * Strikes the given number of blocks along +x from the centre of the origin cell, at player
     * height.
     */
    private static void strike(double blocksEast) { Game.MC.lightningArrives(0.5 + blocksEast, Example.GROUND + 1, 0.5); }

    private static SoundInstance play(SoundInstance sound) {
        Game.MC.m_91106_().m_120367_(sound);
        // Returns the entry the sound manager recorded for this call, not the argument itself.
        return played().get(played().size() - 1);
    }

    private static List<GuiGraphics.Fill> flashes() {
        return Game.MC.lastFrame.fills.stream().filter(f -> (f.argb() & 0xFFFFFF) == 0xFFFFFF).toList();
    }

    @Test
    void farThunderComesLateAndLowAndANearStrikeFlashes() {
        Game.world(NOON);
        strike(340);
        assertTrue(played().isEmpty());
        // At 340 blocks there is nothing after 19 ticks and one thunder after 20.
        Game.ticks(19);
        assertTrue(thunder().isEmpty());
        Game.ticks(1);
        float pitch = thunder().get(0).m_7783_();
        // The upper bound 0.8 + 0.2 - 340/800 works out to 0.575, plus 0.001 tolerance.
        assertTrue(pitch >= 0.4F && pitch <= 0.8F + 0.2F - 340 / 800F + 0.001F, "pitch " + pitch);

        played().clear();
        strike(500);
        Game.ticks(29);
        // At 500 blocks the same bound would be 0.375, below the 0.4 floor, so the pitch is
        // exactly 0.4.
        assertEquals(0.4F, thunder().get(0).m_7783_());

        strike(20);
        Game.MC.render(1.0F);
        // A strike 20 blocks away gives one full-screen 427 by 240 white fill with alpha
        // (int)(0.16 * 255) = 40.
        assertEquals(List.of(new GuiGraphics.Fill(0, 0, 427, 240, (int) (0.16F * 255) << 24 | 0xFFFFFF)), flashes());
        Game.frames(2);
        // The flash is gone two frames later.
        assertTrue(flashes().isEmpty());
    }

    @Test
    void thunderDelayFollowsTheSoundSpeedAndTheToggle() {
        Game.world(NOON);
        WeatherConfig.SOUND_SPEED_MULTIPLIER.set(2.0);
        try {
            // With the multiplier at 2, half the distance, 170 blocks, still arrives on tick 20.
            strike(170);
            Game.ticks(19);
            assertTrue(thunder().isEmpty());
            Game.ticks(1);
            assertEquals(1, thunder().size());
        } finally {
            WeatherConfig.SOUND_SPEED_MULTIPLIER.set(1.0);
        }
        // After the reset to 1.0, a strike 5 blocks away is heard within one tick.
        strike(5);
        Game.ticks(1);
        assertEquals(2, thunder().size());

        WeatherConfig.ENABLE_REALISTIC_LIGHTNING.set(false);
        try {
            played().clear();
            strike(340);
            // With the toggle off, thunder plays at once with volume 10000, and 40 more ticks add
            // no delayed copy.
            assertEquals(10000F, thunder().get(0).m_7769_());
            Game.ticks(40);
            assertEquals(1, thunder().size());
        } finally {
            WeatherConfig.ENABLE_REALISTIC_LIGHTNING.set(true);
        }
    }

    @Test
    void underTheRoofRainAndAmbientSoundsAreQuieterAndLower() {
        // Rain is turned on and the player then stands at the centre of the roofed hut.
        Game.world(NOON).world.rain = 1;
        Example.go(Game.MC, Example.HUT_X, Example.HUT_Z);
        Game.ticks(60);
        SoundInstance rain = played().get(played().size() - 1);
        assertEquals("weather.rain", rain.m_7904_().m_135815_());
        // Under the roof, rain plays at 0.2 * 0.25 = 0.05 and pitch 0.7. The open-field values at
        // the end are 0.2 and 1.0.
        assertEquals(0.2F * 0.25F, rain.m_7769_(), 0.002F);
        assertEquals(0.7F, rain.m_7783_(), 0.002F);
        // A tickable ambient sound with an empty m_7788_ comes out at volume 0.25.
        SoundInstance ambient = play(new AbstractTickableSoundInstance(SoundEvent.m_262824_(new ResourceLocation("ambient.cave")),
                SoundSource.AMBIENT, RandomSource.m_216327_()) {
            @Override
            public void m_7788_() {
            }
        });
        assertInstanceOf(TickableSoundInstance.class, ambient);
        assertEquals(0.25F, ambient.m_7769_(), 0.005F);
        SoundEvent harp = SoundEvent.m_262824_(new ResourceLocation("block.note_block.harp"));
        // A MASTER-source sound keeps its full volume of 1.0.
        assertEquals(1.0F, play(new SimpleSoundInstance(harp, SoundSource.MASTER, 1, 1, RandomSource.m_216327_(), 0, 0, 0)).m_7769_());

        Example.go(Game.MC, 0, 0);
        Game.ticks(60);
        rain = played().get(played().size() - 1);
        assertEquals(List.of(0.2F, 1.0F), List.of(rain.m_7769_(), rain.m_7783_()));
    }
}
