/*
 * Builds a server-side Forge config spec with an on/off switch and three non-negative integer
 * settings for allay spawning, then registers it with the mod loading context. The static value
 * handles stay null until init runs.
 */
package com.galsato.allay.registrations;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {

	public static ForgeConfigSpec SERVER_CONFIG;

	public static BooleanValue SPAWNALLAY;
	public static IntValue WEIGHT;
	public static IntValue MIN;
	public static IntValue MAX;


	public static void init() {
		initServer();
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER_CONFIG);
	}

	private static void initServer() {

		ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();


		// The keys below sit in the spawnrate section until pop closes it, and build follows pop
		// so the section is closed first.
		SERVER_BUILDER.comment("Spawn rate settings").push("spawnrate");

		SPAWNALLAY = SERVER_BUILDER
				.comment("Spawn Allay")
				.define("spawn", false);

		WEIGHT = SERVER_BUILDER
				.comment("Weight")
				.defineInRange("weight", 15, 0, Integer.MAX_VALUE);

		MIN = SERVER_BUILDER
				.comment("Minimum")
				.defineInRange("min", 0, 0, Integer.MAX_VALUE);

		MAX = SERVER_BUILDER
				.comment("Max")
				.defineInRange("max", 1, 0, Integer.MAX_VALUE);

		SERVER_BUILDER.pop();

		SERVER_CONFIG = SERVER_BUILDER.build();

	}


}
