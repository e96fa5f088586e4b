// Stand-in for the game's Animal: a farm animal of a type.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Animal extends Entity {
    public final EntityType<?> type;

    public Animal(EntityType<?> type, Level level) {
        super(level);
        this.type = type;
    }
}
