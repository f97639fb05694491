// Stand-in for Minecraft 1.18's net.minecraft.world.entity.MobSpawnType, not the real enum: why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWNER
}
