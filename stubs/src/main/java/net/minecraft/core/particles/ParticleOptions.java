// Stand-in for Minecraft 1.18's net.minecraft.core.particles.ParticleOptions, not the real interface: a particle kind.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
