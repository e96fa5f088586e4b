// Stand-in for the game's Sound: the sound file a sound event resolved to.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public class Sound {
    public final ResourceLocation location;

    public Sound(ResourceLocation location) {
        this.location = location;
    }
}
