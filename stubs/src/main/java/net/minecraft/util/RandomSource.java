// Stand-in for the game's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here, unlike the game's interface.
 */
public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); }

    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float m_188501_() { return random.nextFloat(); }
}
