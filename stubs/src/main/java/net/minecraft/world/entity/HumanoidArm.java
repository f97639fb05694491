// Stand-in for Minecraft 1.18's net.minecraft.world.entity.HumanoidArm, not the real enum.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
