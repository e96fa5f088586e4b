// Stand-in for the game's ServerLevel: the server's side of the world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(World world, long seed) {
        super(world, false, seed);
    }

    public void m_8615_(long dayTime) { world.dayTime = dayTime; }
}
