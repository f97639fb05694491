// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.util.HoverRandomPos, not the real class: a random
// spot within the radius around the mob, a little above it.
package net.minecraft.world.entity.ai.util;

import java.util.Random;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    public static Vec3 m_148465_(PathfinderMob mob, int radius, int yRange, double x, double z, float amplitude, int maxAbove, int minAbove) {
        Random r = mob.m_21187_();
        return mob.m_20182_().m_82520_(r.nextInt(2 * radius + 1) - radius, minAbove + r.nextInt(maxAbove - minAbove + 1), r.nextInt(2 * radius + 1) - radius);
    }
}
