/*
 * Starts the mod in a StubHost over a temporary game folder and checks what startup leaves behind:
 * the entity, its spawn egg and sound registrations, default config values, an attribute, both
 * model layers, the renderer and the spawn placement. It also checks the biome spawn list as
 * config values change, and that a config file written before start is read. Each test starts its
 * own host in the folder JUnit gives it.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.mobs.AllayRenderer;
import com.galsato.allay.registrations.Config;
import com.galsato.allay.registrations.MyModelLayers;
import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class StartTest {
    /**
     * JUnit injects a new empty directory for each test, so every start sees a game folder with no
     * earlier config file.
     */
    @TempDir
    Path dir;

    @Test
    void startRegistersTheAllayItsEggSoundsConfigsAttributesLayersRendererAndSpawnPlacement() throws Exception {
        StubHost host = TestHost.start(dir);
        assertInstanceOf(AllayMod.class, host.mod);
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("allay:allay"));
        assertEquals(type, ((SpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("allay:allay_spawn_egg"))).getType());
        // Exactly seven sound event keys must be registered in all, so adding or removing a sound
        // changes this count.
        assertEquals(7, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        // These are the defaults before any edit: spawn weight 8 from the allay section, and 15
        // from Config.WEIGHT.
        assertEquals(List.of(8, 15), List.of(AllayModConfig.ALLAY[0].get(), Config.WEIGHT.get()));

        Allay allay = host.spawnFromType(new BlockPos(0, 64, 0));
        assertEquals(16.0, allay.m_21133_(Attributes.f_22276_));
        // The outer layer's definition is 64 wide while the main layer reports 0, so the two
        // locations must resolve to different definitions.
        assertEquals(64, host.layers.get(MyModelLayers.ALLAY_OUTER_LAYER).textureWidth());
        assertEquals(0, host.layers.get(MyModelLayers.ALLAY_LAYER).textureWidth());
        assertInstanceOf(AllayRenderer.class, host.renderers.get(type).create(new EntityRendererProvider.Context(host.modelSet)));
        assertFalse(host.render(allay).buffer().draws().isEmpty());
        // Spawning through the egg at (4, 63, 0) must yield an allay as the first entity returned.
        assertInstanceOf(Allay.class, host.spawnFromEgg(new BlockPos(4, 63, 0)).get(0));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(type));
    }

    @Test
    void biomeSpawnsFollowTheConfig() throws Exception {
        StubHost host = TestHost.start(dir);
        List<MobSpawnSettings.SpawnerData> forest = host.biomeSpawns("minecraft:flower_forest");
        // The default biome list holds only flower_forest, so that biome gets one entry with
        // weight 8 and group sizes 0 to 1, the ConfigHolder defaults, while plains gets none.
        assertEquals(List.of(Registrations.ALLAY.get(), 8, 0, 1), List.of(forest.get(0).type, forest.get(0).getWeight(), forest.get(0).minCount, forest.get(0).maxCount));
        assertEquals(0, host.biomeSpawns("minecraft:plains").size());

        // An empty biome string means every biome, so plains gains the entry; a weight of 0 then
        // removes it again, so the values are read whenever biomeSpawns is called, not only at
        // start.
        AllayModConfig.ALLAY_BIOME.set("");
        assertEquals(1, host.biomeSpawns("minecraft:plains").size());
        AllayModConfig.ALLAY[0].set(0);
        assertEquals(0, host.biomeSpawns("minecraft:plains").size());
    }

    @Test
    void aConfigFileEditedByTheUserChangesTheModelOnTheNextStart() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // In TOML the dotted key allay.model names the model entry inside the allay section that
        // ConfigHolder pushes, so writing it before start makes the start load 1 instead of the
        // default 0.
        Files.writeString(dir.resolve("config/allay-common.toml"), "allay.model = 1\n");
        TestHost.start(dir);
        assertEquals(1, AllayModConfig.ALLAY_MODEL.get());
    }
}
