// Stand-in for Forge 1.18's net.minecraftforge.event.world.BiomeLoadingEvent, not the real class: a biome's spawns, open to change.
package net.minecraftforge.event.world;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private final MobSpawnSettingsBuilder spawns;

    public BiomeLoadingEvent(@Nullable ResourceLocation name, MobSpawnSettingsBuilder spawns) {
        this.name = name;
        this.spawns = spawns;
    }

    @Nullable
    public ResourceLocation getName() { return name; }

    public MobSpawnSettingsBuilder getSpawns() { return spawns; }
}
