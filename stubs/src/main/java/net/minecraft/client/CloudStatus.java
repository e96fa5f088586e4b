// Stand-in for the game's CloudStatus: the vanilla clouds setting.
package net.minecraft.client;

public enum CloudStatus { OFF, FAST, FANCY }
