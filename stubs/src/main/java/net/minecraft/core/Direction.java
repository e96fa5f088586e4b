// Stand-in for the game's Direction: the four horizontal ones.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    NORTH, SOUTH, WEST, EAST;

    public enum Plane {
        HORIZONTAL;

        public Direction m_235690_(RandomSource random) { return Direction.values()[random.m_188503_(4)]; }
    }
}
