// Stand-in for Minecraft 1.18's net.minecraft.world.level.material.Fluid, not the real class: a fluid kind.
package net.minecraft.world.level.material;

public class Fluid {
}
