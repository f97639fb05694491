// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.util.AirRandomPos, not the real class: a spot up to
// the horizontal range from the mob toward the target, shifted by the y offset.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AirRandomPos {
    public static Vec3 m_148387_(PathfinderMob mob, int horizontal, int vertical, int yOffset, Vec3 target, double amplitude) {
        Vec3 dir = target.m_82546_(mob.m_20182_()).m_82541_();
        return mob.m_20182_().m_82520_(dir.f_82479_ * horizontal, yOffset, dir.f_82481_ * horizontal);
    }
}
