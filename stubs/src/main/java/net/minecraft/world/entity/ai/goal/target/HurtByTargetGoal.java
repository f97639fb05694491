// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal, not the real class:
// targets the last attacker and, when set to, alerts the other mobs of its class nearby.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        if (f_26135_.getLastHurtByMobTimestamp() == timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return canAttack(attacker);
    }

    /**
     * The classes given here are ignored; Minecraft uses them to filter which mobs are alerted.
     */
    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        return this;
    }

    /**
     * Minecraft gives the attacker a 300-tick unseen memory here; this stub keeps none.
     */
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.getLastHurtByMob());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        if (alertSameType) {
            double d = getFollowDistance();
            for (Mob other : f_26135_.f_19853_.m_6443_(f_26135_.getClass(), f_26135_.m_142469_().m_82377_(d, 10.0, d), e -> true)) {
                if (other != f_26135_ && other.m_5448_() == null
                        && (!(f_26135_ instanceof TamableAnimal tamable) || tamable.m_142480_() == ((TamableAnimal) other).m_142480_())) {
                    m_5766_(other, f_26135_.getLastHurtByMob());
                }
            }
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
