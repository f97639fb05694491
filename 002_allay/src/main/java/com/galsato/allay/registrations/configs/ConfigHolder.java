/*
 * Declares the allay section of the common config: spawn weight, minimum and maximum group size,
 * the biome list and the model choice, built into one ForgeConfigSpec when the class is first
 * loaded.
 */
package com.galsato.allay.registrations.configs;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds the COMMON spec once; the values are read through AllayModConfig after ConfigHelper.bakeCommon.
 */
public final class ConfigHolder {
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // Common must define its values on this builder before build() runs, or the built spec
        // would not hold them.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    public static final class Common {
        /**
         * Spawn weight, minimum and maximum group size, in that order.
         */
        public final ForgeConfigSpec.IntValue[] ALLAY = new ForgeConfigSpec.IntValue[3];
        public final ForgeConfigSpec.ConfigValue<String> ALLAY_BIOME;
        public final ForgeConfigSpec.IntValue ALLAY_MODEL;

        Common(ForgeConfigSpec.Builder builder) {
            // The push and pop wrap every key in the allay section, so the TOML file holds them as
            // allay.weight, allay.biomes and so on.
            builder.push("allay");
            ALLAY[0] = builder.comment("Spawn weight; 0 turns spawning off").defineInRange("weight", 8, 0, Integer.MAX_VALUE);
            ALLAY[1] = builder.comment("Minimum group size").defineInRange("min", 0, 0, Integer.MAX_VALUE);
            ALLAY[2] = builder.comment("Maximum group size").defineInRange("max", 1, 0, Integer.MAX_VALUE);
            ALLAY_BIOME = builder.comment("Comma-separated biome names; empty means every biome").define("biomes", "minecraft:flower_forest");
            ALLAY_MODEL = builder.comment("Model: 0 or any other value for the second model").defineInRange("model", 0, 0, Integer.MAX_VALUE);
            builder.pop();
        }
    }
}
