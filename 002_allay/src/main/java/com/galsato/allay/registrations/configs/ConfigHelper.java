/*
 * Copies the config value handles from ConfigHolder.COMMON into AllayModConfig's static fields, so
 * other code reads them through one class.
 */
package com.galsato.allay.registrations.configs;

import net.minecraftforge.fml.config.ModConfig;

public final class ConfigHelper {

    public static void bakeCommon(final ModConfig config) {
        AllayModConfig.ALLAY = ConfigHolder.COMMON.ALLAY;
        AllayModConfig.ALLAY_BIOME = ConfigHolder.COMMON.ALLAY_BIOME;
        AllayModConfig.ALLAY_MODEL = ConfigHolder.COMMON.ALLAY_MODEL;
    }
}
