/*
 * Sets the allay mod up on Forge. The constructor registers the entries, the COMMON config and
 * Config's settings. Mod-bus handlers give the allay entity its attributes and its ground spawn
 * placement rule, and they bake the COMMON config when it loads. A Forge-bus handler adds the
 * allay to the MONSTER spawn list of the chosen biomes, with weight and group sizes taken from
 * AllayModConfig.ALLAY.
 */
package com.galsato.allay;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Config;
import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.galsato.allay.registrations.configs.ConfigHelper;
import com.galsato.allay.registrations.configs.ConfigHolder;

import java.util.Arrays;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The 1.18 start: registers the entries, the COMMON config (ConfigHolder) and the SERVER config (Config).
 */
@Mod(AllayMod.MODID)
public class AllayMod {
	public static final String MODID = "allay";

	public AllayMod() {
		// Runs in the constructor, before any handler below reads Registrations.ALLAY.
		Registrations.init();
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ConfigHolder.COMMON_SPEC);
		Config.init();
	}

	@Mod.EventBusSubscriber(modid = AllayMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class CommonSetup {

		@SubscribeEvent
		public static void entityAttributeCreationEvent(EntityAttributeCreationEvent event) {
			// Pairs the allay entity type with the attribute set from Allay.createAttributes,
			// finished by m_22265_.
			event.put(Registrations.ALLAY.get(), Allay.createAttributes().m_22265_());
		}

		@SubscribeEvent
		public static void commonSetup(FMLCommonSetupEvent event) {
			// enqueueWork defers the call to the main thread, because common setup may run in
			// parallel with other mods. The allay spawns on the ground at the motion-blocking
			// heightmap that ignores leaves, and checkAllaySpawnRules makes the final decision.
			event.enqueueWork(() -> SpawnPlacements.m_21754_(Registrations.ALLAY.get(), SpawnPlacements.Type.ON_GROUND,
					Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Allay::checkAllaySpawnRules));
		}

		@SubscribeEvent
		public static void onModConfigEvent(final ModConfigEvent configEvent) {
			// Only the COMMON spec is baked; the SERVER spec is read through Config.
			if (configEvent.getConfig().getSpec() == ConfigHolder.COMMON_SPEC) {
				ConfigHelper.bakeCommon(configEvent.getConfig());
			}
		}
	}

	@Mod.EventBusSubscriber(modid = AllayMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
	public static class ModSetup {

		/**
		 * A weight of zero or less turns spawning off; an empty biome list means every biome, otherwise the biome's
		 * full name must equal one of the comma-separated entries.
		 */
		@SubscribeEvent(priority = EventPriority.HIGH)
		public static void onBiomeLoadingEvent(BiomeLoadingEvent event) {
			if (event.getName() == null || AllayModConfig.ALLAY[0].get() <= 0)
				return;
			final String biomes = AllayModConfig.ALLAY_BIOME.get();
			// Entries are matched whole and untrimmed. For example,
			// "minecraft:plains,minecraft:forest" matches minecraft:plains, but with a space after
			// the comma the second entry becomes " minecraft:forest".
			if (biomes.isEmpty() || Arrays.asList(biomes.split(",")).contains(event.getName().toString())) {
				// ALLAY[0], [1] and [2] are passed as SpawnerData's weight, minimum count and
				// maximum count, so each allay group has between [1] and [2] members.
				event.getSpawns().getSpawner(MobCategory.MONSTER).add(new MobSpawnSettings.SpawnerData(Registrations.ALLAY.get(),
						AllayModConfig.ALLAY[0].get(), AllayModConfig.ALLAY[1].get(), AllayModConfig.ALLAY[2].get()));
			}
		}
	}
}
