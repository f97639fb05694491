/*
 * Checks the allay's natural spawn rules and spawn settings on a host level whose light,
 * difficulty, sky darkening and thunder the tests set directly. Fixed-seed Random instances keep
 * the rule and darkness results repeatable. The last test starts the host twice on one directory,
 * with a config file written in between.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Config;
import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class SpawnRulesTest {
    @TempDir
    Path dir;
    final BlockPos pos = new BlockPos(0, 64, 0);

    boolean natural(StubHost host) {
        return SpawnPlacements.checkSpawnRules(Registrations.ALLAY.get(), host.level, MobSpawnType.NATURAL, pos, new Random(1));
    }

    @Test
    void naturalSpawnNeedsDarkAndSolidGroundAtNightOrLitGrassOtherwiseAndNeverPeaceful() throws Exception {
        StubHost host = TestHost.start(dir);
        // With sky light 0 the check fails until stone is set at pos.m_7495_(); block light 1 or
        // peaceful difficulty then fails it again.
        host.level.setBrightness(LightLayer.SKY, pos, 0);
        assertFalse(natural(host));
        host.level.setBlockAndUpdate(pos.m_7495_(), Blocks.STONE.defaultBlockState());
        assertTrue(natural(host));
        host.level.setBrightness(LightLayer.BLOCK, pos, 1);
        assertFalse(natural(host));
        host.level.setBrightness(LightLayer.BLOCK, pos, 0);
        host.level.difficulty = Difficulty.PEACEFUL;
        assertFalse(natural(host));

        // With the night rule off, grass at pos.m_7495_() still needs sky light 15, since sky 0
        // fails.
        AllayModConfig.SPAWN_RULE_NIGHT.set(false);
        host.level.difficulty = Difficulty.EASY;
        host.level.setBlockAndUpdate(pos.m_7495_(), Blocks.GRASS_BLOCK.defaultBlockState());
        assertFalse(natural(host));
        host.level.setBrightness(LightLayer.SKY, pos, 15);
        assertTrue(natural(host));
    }

    long passes(ServerLevel level) {
        Random random = new Random(7);
        // One Random(7) serves all 200 rolls, so the count is the same on every run for the same
        // level state.
        return IntStream.range(0, 200).filter(i -> Allay.isDarkEnoughToSpawn(level, pos, random)).count();
    }

    @Test
    void darknessRollsAgainstSkyLightThenRawBrightness() throws Exception {
        ServerLevel level = TestHost.start(dir).level;
        level.setBrightness(LightLayer.SKY, pos, 15);
        // Full sky light with no darkening never passes.
        assertEquals(0, passes(level));
        level.skyDarken = 15;
        long skyRollOnly = passes(level);
        assertTrue(skyRollOnly > 50 && skyRollOnly < 150, "sky 15 passes about 17 of 32 rolls: " + skyRollOnly);
        level.skyDarken = 0;
        level.thundering = true;
        long thunder = passes(level);
        // Thunder alone passes some rolls, but fewer than full sky darkening.
        assertTrue(thunder > 0 && thunder < skyRollOnly, "thunder darkens by 10: " + thunder);
    }

    @Test
    void serverConfigWrittenInTheWorldIsReadOnTheNextStart() throws Exception {
        TestHost.start(dir);
        // Written after the first start has made the world folder; the second start reads weight
        // 4, min 2 and max 5.
        Files.writeString(dir.resolve("world/serverconfig/allay-server.toml"), "[spawnrate]\nspawn = true\nweight = 4\nmin = 2\nmax = 5\n");
        TestHost.start(dir);
        assertEquals(List.of(true, 4, 2, 5), List.of(Config.SPAWNALLAY.get(), Config.WEIGHT.get(), Config.MIN.get(), Config.MAX.get()));
    }
}
