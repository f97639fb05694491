// Stand-in for Minecraft 1.18's net.minecraft.world.level.LightLayer, not the real enum.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
