/*
 * Holds static handles to the common config values; ConfigHelper.bakeCommon replaces each one,
 * including the three-slot ALLAY array.
 */
package com.galsato.allay.registrations.configs;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AllayModConfig {

    // common
    public static ForgeConfigSpec.IntValue[] ALLAY = new ForgeConfigSpec.IntValue[3];

    public static ForgeConfigSpec.ConfigValue<String> ALLAY_BIOME;

    public static ForgeConfigSpec.IntValue ALLAY_MODEL;
}
