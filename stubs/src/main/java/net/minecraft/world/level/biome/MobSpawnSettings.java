// Stand-in for Minecraft 1.18's net.minecraft.world.level.biome.MobSpawnSettings, not the real class: a biome's
// spawner entries.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            // Kept as given; Minecraft swaps a MISC-category type for the pig.
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        public int getWeight() {
            return weight;
        }

        @Override
        public String toString() {
            return type + "*(" + minCount + "-" + maxCount + "):" + weight;
        }
    }
}
