// Stand-in for the game's EntityType: the farm animals the mod spawns.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Animal> f_20510_ = animal("pig");
    public static final EntityType<Animal> f_20520_ = animal("sheep");
    public static final EntityType<Animal> f_20557_ = animal("cow");
    public static final EntityType<Animal> f_20555_ = animal("chicken");
    public static final EntityType<Animal> f_20550_ = animal("horse");
    public static final EntityType<Animal> f_20517_ = animal("rabbit");

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /**
     * Every type here builds a plain Animal, where the game builds each kind's own class.
     */
    private static EntityType<Animal> animal(String id) { return new EntityType<>(id, Animal::new); }

    public T m_20615_(Level level) { return factory.apply(this, level); }

    @Override
    public String toString() { return id; }
}
