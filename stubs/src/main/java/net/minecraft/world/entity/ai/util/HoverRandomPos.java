// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.util.HoverRandomPos, not the real class: a random
// spot up to the radius away in the direction (x, z) give or take the amplitude, within yRange up or down, lifted
// by between minAbove and maxAbove when it lies inside a solid block.
package net.minecraft.world.entity.ai.util;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    public static Vec3 m_148465_(PathfinderMob mob, int radius, int yRange, double x, double z, float amplitude, int maxAbove, int minAbove) {
        Random r = mob.m_21187_();
        double angle = Math.atan2(z, x) + (2 * r.nextDouble() - 1) * amplitude;
        double distance = r.nextDouble() * radius;
        Vec3 spot = mob.m_20182_().m_82520_(Math.cos(angle) * distance, r.nextInt(2 * yRange + 1) - yRange, Math.sin(angle) * distance);
        BlockPos pos = new BlockPos(spot);
        if (!mob.f_19853_.m_8055_(pos).m_60795_()) {
            int lift = minAbove;
            while (lift < maxAbove && !mob.f_19853_.m_8055_(pos.m_142082_(0, lift, 0)).m_60795_()) {
                ++lift;
            }
            spot = spot.m_82520_(0, lift, 0);
        }
        return spot;
    }
}
