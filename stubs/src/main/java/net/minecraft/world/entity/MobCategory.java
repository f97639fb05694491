// Stand-in for Minecraft 1.18's net.minecraft.world.entity.MobCategory, not the real enum: spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
