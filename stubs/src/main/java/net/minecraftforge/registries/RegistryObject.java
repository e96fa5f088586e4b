// Stand-in for Forge's RegistryObject: a registry entry by id, there once registered.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Looks up its entry by id on each get and throws if it is absent.
 */
public class RegistryObject<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;

    RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) {
        this.id = id;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry.getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return (T) value;
    }

    public ResourceLocation getId() { return id; }
}
