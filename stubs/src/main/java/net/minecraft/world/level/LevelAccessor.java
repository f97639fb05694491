// Stand-in for Minecraft 1.18's net.minecraft.world.level.LevelAccessor, not the real interface.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.Difficulty;

public interface LevelAccessor extends LevelReader {
    Difficulty m_46791_();

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
