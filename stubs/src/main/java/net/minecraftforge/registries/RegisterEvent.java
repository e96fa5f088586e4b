// Stand-in for Forge's RegisterEvent: fired on each mod's bus when registries take entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
