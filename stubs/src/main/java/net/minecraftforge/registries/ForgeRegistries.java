// Stand-in for Forge 1.18's net.minecraftforge.registries.ForgeRegistries, not the real class: the registries the mods fill.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();

    /** Host: every registry, in the order Forge posts their RegistryEvent.Register (items first, then by name). */
    public static List<IForgeRegistry<?>> all() { return List.of(ITEMS, ENTITIES, SOUND_EVENTS); }

    /** Host: empties every registry for a fresh run. */
    public static void clear() { all().forEach(r -> ((ForgeRegistry<?>) r).clear()); }
}
