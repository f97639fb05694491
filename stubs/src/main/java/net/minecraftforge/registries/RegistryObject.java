// Stand-in for Forge 1.18's net.minecraftforge.registries.RegistryObject, not the real class: a registry entry filled in at registration.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    @SuppressWarnings("unchecked")
    void updateReference(IForgeRegistry<?> registry) { value = (T) registry.getValue(name); }

    @Override
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }

    public ResourceLocation getId() { return name; }
}
