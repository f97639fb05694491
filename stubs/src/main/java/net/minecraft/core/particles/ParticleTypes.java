// Stand-in for Minecraft 1.18's net.minecraft.core.particles.ParticleTypes, not the real class: named particle kinds.
package net.minecraft.core.particles;

public class ParticleTypes {
    public record Simple(String name) implements ParticleOptions {
    }

    public static final ParticleOptions f_123750_ = new Simple("heart");
    public static final ParticleOptions f_175827_ = new Simple("glow");
    public static final ParticleOptions SMOKE = new Simple("smoke");
}
