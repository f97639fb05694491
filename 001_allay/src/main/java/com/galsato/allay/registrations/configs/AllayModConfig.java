/*
 * Static holders for common config values, filled by ConfigHelper.bakeCommon; each stays null
 * until then, and the array starts with three null slots.
 */
package com.galsato.allay.registrations.configs;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AllayModConfig {

	public static ForgeConfigSpec.IntValue[] ALLAY = new ForgeConfigSpec.IntValue[3];
	public static ForgeConfigSpec.ConfigValue<String> ALLAY_BIOME;
	public static ForgeConfigSpec.IntValue ALLAY_MODEL;
	public static ForgeConfigSpec.BooleanValue SPAWN_RULE_NIGHT;
}
