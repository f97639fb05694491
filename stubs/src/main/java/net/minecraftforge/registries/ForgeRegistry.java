// Stand-in for Forge 1.18's net.minecraftforge.registries.ForgeRegistry, not the real class: an ordered map of entries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(ResourceLocation key, V value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + entries.get(key) + " and " + value + ".");
        entries.put(key, value);
    }

    /**
     * Unknown keys give null here; Forge's registry gives its default value, as air for items,
     * when it has one.
     */
    @Override public V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    @Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }

    @Override public Collection<V> getValues() { return entries.values(); }

    /** Host: empties the registry for a fresh run. */
    public void clear() { entries.clear(); }
}
