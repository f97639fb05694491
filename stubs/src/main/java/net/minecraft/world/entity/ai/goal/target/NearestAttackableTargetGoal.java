// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal, not the real
// class: now and then targets the nearest attackable entity of a class that passes the selector.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    /**
     * mustReach is ignored; in Minecraft it makes the goal pass over targets the mob cannot path
     * to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector == null ? e -> true : selector;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_21187_().nextInt(randomInterval) != 0) {
            return false;
        }
        double d = getFollowDistance();
        target = f_26135_.f_19853_.m_6443_(targetType, f_26135_.m_142469_().m_82377_(d, 4.0, d), e -> canAttack(e) && selector.test(e))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    public void m_8056_() {
        f_26135_.m_6710_(target);
    }
}
