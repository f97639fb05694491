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
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void startRegistersTheAllayItsEggSoundsConfigsAttributesLayersRendererAndSpawnRule() throws Exception {
        StubHost host = TestHost.start(dir);
        assertInstanceOf(AllayMod.class, host.mod);
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("allay:allay"));
        assertEquals(List.of(0.375F, 0.625F), List.of(type.getDimensions().width, type.getDimensions().f_20378_));
        assertEquals(10, type.clientTrackingRange());
        SpawnEggItem egg = (SpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("allay:allay_spawn_egg"));
        assertEquals(List.of(0xc1e2, 0x6fa3, type), List.of(egg.getColor(0), egg.getColor(1), egg.getType()));
        assertEquals(CreativeModeTab.f_40753_, egg.getItemCategory());
        for (String sound : List.of("death", "hurt", "idle_with_item", "idle_without_item", "item_given", "item_taken", "item_thrown")) {
            assertEquals(new ResourceLocation("allay", "entity.allay." + sound),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("allay", "entity.allay." + sound)).getLocation());
        }
        assertEquals(List.of(8, 0, 1, "minecraft:flower_forest", 0, true), List.of(AllayModConfig.ALLAY[0].get(), AllayModConfig.ALLAY[1].get(),
                AllayModConfig.ALLAY[2].get(), AllayModConfig.ALLAY_BIOME.get(), AllayModConfig.ALLAY_MODEL.get(), AllayModConfig.SPAWN_RULE_NIGHT.get()));
        assertEquals(List.of(false, 15, 0, 1), List.of(Config.SPAWNALLAY.get(), Config.WEIGHT.get(), Config.MIN.get(), Config.MAX.get()));

        Allay allay = host.spawnFromType(new BlockPos(0, 64, 0));
        assertEquals(List.of(16.0, 0.6000000238418579, 0.30000001192092896, 2.0, 64.0), List.of(allay.m_21133_(Attributes.f_22276_),
                allay.m_21133_(Attributes.f_22280_), allay.m_21133_(Attributes.f_22279_), allay.m_21133_(Attributes.f_22281_), allay.m_21133_(Attributes.f_22277_)));
        assertEquals(64, host.layers.get(MyModelLayers.ALLAY_OUTER_LAYER).textureWidth());
        assertEquals(0, host.layers.get(MyModelLayers.ALLAY_LAYER).textureWidth());
        assertInstanceOf(AllayRenderer.class, host.renderers.get(type).create(new EntityRendererProvider.Context(host.modelSet)));
        assertFalse(host.render(allay).buffer().draws().isEmpty());
        assertInstanceOf(Allay.class, host.spawnFromEgg(new BlockPos(4, 63, 0)).get(0));

        // The registered placement runs Allay.checkAllaySpawnRules, which refuses peaceful difficulty.
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(type));
        host.level.difficulty = Difficulty.PEACEFUL;
        assertFalse(SpawnPlacements.checkSpawnRules(type, host.level, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), host.level.f_46441_));
    }

    @Test
    void biomeSpawnsFollowTheConfig() throws Exception {
        StubHost host = TestHost.start(dir);
        List<MobSpawnSettings.SpawnerData> forest = host.biomeSpawns("minecraft:flower_forest");
        assertEquals(List.of(Registrations.ALLAY.get(), 8, 0, 1), List.of(forest.get(0).type, forest.get(0).getWeight(), forest.get(0).minCount, forest.get(0).maxCount));
        assertEquals(1, forest.size());
        assertEquals(0, host.biomeSpawns("minecraft:plains").size());

        AllayModConfig.ALLAY_BIOME.set("");
        assertEquals(1, host.biomeSpawns("minecraft:plains").size());
        AllayModConfig.ALLAY[0].set(0);
        assertEquals(0, host.biomeSpawns("minecraft:plains").size());
    }

    @Test
    void aConfigFileEditedByTheUserChangesTheModelOnTheNextStart() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/allay-common.toml"), "allay.model = 1\n");
        TestHost.start(dir);
        assertEquals(List.of(1, 8, true), List.of(AllayModConfig.ALLAY_MODEL.get(), AllayModConfig.ALLAY[0].get(), AllayModConfig.SPAWN_RULE_NIGHT.get()));
    }
}
