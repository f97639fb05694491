// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext, not the real class: the loading state of the mod being loaded.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoadingContext {
    private static ModLoadingContext current = new ModLoadingContext(null);
    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext(String modId) { this.modId = modId; }

    public static ModLoadingContext get() { return current; }

    /** Host: a fresh run of the mod with this id: new mod bus and config list, Forge bus listeners and registries emptied. */
    public static void reset(String modId) {
        current = new ModLoadingContext(modId);
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ForgeRegistries.clear();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }

    /** Host: the configs registered in this run, in order. */
    public List<ModConfig> getConfigs() { return configs; }

    /** Host: the mod event bus of this run. */
    public IEventBus getModEventBus() { return modEventBus; }
}
