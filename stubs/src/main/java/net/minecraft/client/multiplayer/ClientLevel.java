// Stand-in for the game's ClientLevel: the client's side of the same world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level server, long seed) {
        super(server.world, true, seed);
    }
}
