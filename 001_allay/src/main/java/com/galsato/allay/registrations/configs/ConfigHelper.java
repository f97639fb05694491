/*
 * Copies the value handles from ConfigHolder.COMMON into AllayModConfig's statics, so they are
 * usable only after bakeCommon runs; the array is shared by reference, not copied.
 */
package com.galsato.allay.registrations.configs;

import net.minecraftforge.fml.config.ModConfig;

public final class ConfigHelper {

	public static void bakeCommon(final ModConfig mc) {
        AllayModConfig.ALLAY = ConfigHolder.COMMON.ALLAY;
        AllayModConfig.ALLAY_BIOME = ConfigHolder.COMMON.ALLAY_BIOME;
        AllayModConfig.ALLAY_MODEL = ConfigHolder.COMMON.ALLAY_MODEL;
        AllayModConfig.SPAWN_RULE_NIGHT = ConfigHolder.COMMON.SPAWN_RULE_NIGHT;
	}
}
