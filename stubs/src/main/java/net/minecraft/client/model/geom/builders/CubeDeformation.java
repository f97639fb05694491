// Stand-in for Minecraft 1.18's net.minecraft.client.model.geom.builders.CubeDeformation, not the real class: how much a cube grows on each side.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {}
