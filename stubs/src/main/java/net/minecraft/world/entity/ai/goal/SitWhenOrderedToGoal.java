// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal, not the real class: a tame
// animal on the ground sits while ordered to, unless its nearby owner was just attacked.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    public boolean m_8045_() {
        return mob.m_21827_();
    }

    public boolean m_8036_() {
        if (!mob.m_21824_() || !mob.f_19861_) {
            return false;
        }
        LivingEntity owner = mob.m_142480_();
        if (owner == null) {
            return true;
        }
        return (mob.m_20280_(owner) >= 144.0 || owner.getLastHurtByMob() == null) && mob.m_21827_();
    }

    public void m_8056_() {
        mob.m_21573_().m_26573_();
        mob.setInSittingPose(true);
    }

    public void m_8041_() {
        mob.setInSittingPose(false);
    }
}
