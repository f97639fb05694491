// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.target.TargetGoal, not the real class: keeps the
// mob's target while it stays attackable, within follow range and (when it must see) in sight.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        if (target == null || !canAttack(target)) {
            return false;
        }
        double range = getFollowDistance();
        if (f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    /**
     * A must-see target is dropped once out of sight; Minecraft keeps it for a grace period of
     * unseen ticks first.
     */
    protected boolean canAttack(LivingEntity target) {
        return target != null && f_26135_.canAttack(target) && (!mustSee || f_26135_.m_142582_(target));
    }

    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }
}
