/*
 * Registers the allay's content and common config when constructed, then reacts to three loading
 * events. On the mod bus it attaches the allay's attribute set to its entity type and bakes config
 * values once the common config loads. On the Forge bus it adds allay spawn entries to each biome
 * as the biome loads, reading weight, group size and the biome list from AllayModConfig.
 */
package com.galsato.allay;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.galsato.allay.registrations.configs.ConfigHelper;
import com.galsato.allay.registrations.configs.ConfigHolder;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod("allay")
public class AllayMod
{
    public static final String MODID = "allay";

    public AllayMod()
    {
        Registrations.init();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
    }
    @Mod.EventBusSubscriber(modid = AllayMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public class CommonSetup {

        @SubscribeEvent
        public static void entityAttributeCreationEvent(EntityAttributeCreationEvent event) {
            event.put(Registrations.ALLAY.get(),Allay.createAttributes().m_22265_());
        }

        @SubscribeEvent
        public static void onModConfigEvent(final ModConfigEvent configEvent) {
            // Only the config built from COMMON_SPEC, matched by reference, is baked; any other
            // config carried by the event is ignored.
            if (configEvent.getConfig().getSpec() == ConfigHolder.COMMON_SPEC) {
                ConfigHelper.bakeCommon(configEvent.getConfig());
            }
        }
    }

    @Mod.EventBusSubscriber(modid = AllayMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public class ModSetup{
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onBiomeLoadingEvent(BiomeLoadingEvent event) {
            // Biomes without a name are skipped, because the name is what the configured list is
            // matched against.
            if (event.getName() == null)
                return;
            final String biomename = event.getName().toString();
            // The comma-split entries are compared exactly against the full biome name, so an
            // entry with surrounding spaces never matches.
            final String[] spawnInBiomesList = AllayModConfig.ALLAY_BIOME.get().split(",");

            // ALLAY holds the spawn weight, minimum and maximum group size in the order the
            // SpawnerData constructor takes them; a weight of zero or less turns spawning off
            // completely.
            if (AllayModConfig.ALLAY[0].get() > 0) {
                MobSpawnSettingsBuilder spawns = event.getSpawns();
                // An empty biome list means the allay spawns in every biome
                if ("".equals(AllayModConfig.ALLAY_BIOME.get())) {
                    spawns.getSpawner(MobCategory.MONSTER).add(
                            new MobSpawnSettings.SpawnerData(Registrations.ALLAY.get(), AllayModConfig.ALLAY[0].get(),
                                    AllayModConfig.ALLAY[1].get(), AllayModConfig.ALLAY[2].get()));
                }
                // An empty list splits into one empty entry, which never equals a biome name, so
                // the all-biomes entry above is not added a second time; a biome listed twice gets
                // two entries.
                for(String biome:spawnInBiomesList){
                    if(biomename.equals(biome)){
                        spawns.getSpawner(MobCategory.MONSTER).add(
                                new MobSpawnSettings.SpawnerData(Registrations.ALLAY.get(), AllayModConfig.ALLAY[0].get(),
                                        AllayModConfig.ALLAY[1].get(), AllayModConfig.ALLAY[2].get()));
                    }
                }
            }
        }
    }
}
