// Stand-in for Minecraft 1.18's net.minecraft.world.entity.Pose, not the real enum.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
