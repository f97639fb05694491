// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.util.AirAndWaterRandomPos, not the real class: a random
// spot within the ranges around the mob, shifted by the y offset.
package net.minecraft.world.entity.ai.util;

import java.util.Random;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AirAndWaterRandomPos {
    public static Vec3 m_148357_(PathfinderMob mob, int horizontal, int vertical, int yOffset, double x, double z, double amplitude) {
        Random r = mob.m_21187_();
        return mob.m_20182_().m_82520_(r.nextInt(2 * horizontal + 1) - horizontal, yOffset + r.nextInt(2 * vertical + 1) - vertical, r.nextInt(2 * horizontal + 1) - horizontal);
    }
}
