/*
 * Keeps the Allay mod's spawn and model settings as static fields that the rest of the mod reads.
 * registerConfigs fills a ModConfigProvider with six typed default entries, builds CONFIG named
 * "allayconfig" from that provider, then copies each value into the fields. changeConfig goes the
 * other way, writing the current fields back to allayconfig.properties under the same keys.
 * registerConfigs must run before the fields are read.
 */
package com.galsato.allay.registrations.config;

import com.mojang.datafixers.util.Pair;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfigs
{
    public static SimpleConfig CONFIG;
    private static ModConfigProvider configs;
    public static int ALLAY_WEIGHT;
    public static int ALLAY_MIN;
    public static int ALLAY_MAX;
    /**
     * Only this field has an initial value, so it holds the flower-forest default before
     * registerConfigs runs; the numeric and boolean fields stay 0 or false until then.
     */
    public static String ALLAY_BIOME = "minecraft:flower_forest";
    public static int ALLAY_MODEL;
    public static boolean ALLAY_SPAWN_RULE_NIGHT;

    public static void changeConfig() throws IOException
    {
        try
        {
            Path path = FabricLoader.getInstance().getConfigDir();
            String filename = "allayconfig.properties";
            // Passing false opens the file without append mode, so each call replaces the whole
            // file rather than adding more lines.
            FileWriter outFile = new FileWriter(path.resolve(filename).toFile(), false);
            PrintWriter out = new PrintWriter(outFile, Boolean.parseBoolean("UTF-8"));
            out.println("allay.weight="+ALLAY_WEIGHT+" #int | default: 8");
            out.println("allay.min="+ALLAY_MIN+" #int | default: 0");
            out.println("allay.max="+ALLAY_MAX+" #int | default: 1");
            out.println("allay.biomes="+ALLAY_BIOME+" #String | default: minecraft:flower_forest");
            out.println("allay.model="+ALLAY_MODEL+" #int | default: 0");
            out.println("allay.spawn_at_night="+ALLAY_SPAWN_RULE_NIGHT+" #boolean | default: true");
            // Closing flushes the buffered lines; without it the file could be left empty.
            out.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void registerConfigs()
    {
        configs = new ModConfigProvider();
        createConfigs();

        // CONFIG is built from the provider, so createConfigs has to fill it first.
        CONFIG = SimpleConfig.of("allayconfig").provider(configs).request();

        assignConfigs();
    }

    private static void createConfigs()
    {
        configs.addKeyValuePair(new Pair("allay.weight", 8), "int");
        configs.addKeyValuePair(new Pair("allay.min", 0), "int");
        configs.addKeyValuePair(new Pair("allay.max", 1), "int");
        configs.addKeyValuePair(new Pair("allay.biomes", "minecraft:flower_forest"), "String");
        configs.addKeyValuePair(new Pair("allay.model", 0), "int");
        configs.addKeyValuePair(new Pair("allay.spawn_at_night", true), "boolean");
    }

    private static void assignConfigs()
    {
        // Each fallback here matches the default given in createConfigs for the same key.
        ALLAY_WEIGHT = CONFIG.getOrDefault("allay.weight", 8);
        ALLAY_MIN = CONFIG.getOrDefault("allay.min", 0);
        ALLAY_MAX = CONFIG.getOrDefault("allay.max", 1);
        ALLAY_BIOME = CONFIG.getOrDefault("allay.biomes", "minecraft:flower_forest");
        ALLAY_MODEL = CONFIG.getOrDefault("allay.model", 0);
        ALLAY_SPAWN_RULE_NIGHT = CONFIG.getOrDefault("allay.spawn_at_night", true);

        // Reports the number of entries added to the provider, six with the entries above.
        System.out.println("All " + configs.getConfigsList().size() + " have been set properly");
    }
}
