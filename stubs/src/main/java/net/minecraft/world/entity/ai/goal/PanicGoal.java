// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.PanicGoal, not the real class: after being hurt
// or while burning, runs to a random spot within 5 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public boolean m_8036_() {
        return mob.getLastHurtByMob() != null || mob.m_6060_();
    }

    public void m_8056_() {
        Vec3 to = mob.m_20182_().m_82520_(mob.m_21187_().nextInt(11) - 5, mob.m_21187_().nextInt(9) - 4, mob.m_21187_().nextInt(11) - 5);
        mob.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, speedModifier);
    }

    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }
}
