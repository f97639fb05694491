// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.navigation.PathNavigation, not the real class: records
// the target and speed it is given and, each tick, moves the mob straight toward it (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level f_26495_;
    @Nullable
    protected Path path;
    protected double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.f_26495_ = level;
    }

    public Path m_7864_(BlockPos pos, int accuracy) {
        return new Path(Vec3.m_82539_(pos));
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(new Path(new Vec3(x, y, z)), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(new Path(entity.m_20182_()), speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        this.path = path;
        this.speedModifier = speed;
        return path != null;
    }

    @Nullable
    public Vec3 getTargetPos() {
        return path == null ? null : path.target();
    }

    public double getSpeedModifier() {
        return speedModifier;
    }

    public boolean m_26571_() {
        return path == null;
    }

    public boolean m_26572_() {
        return !m_26571_();
    }

    public void m_26573_() {
        path = null;
    }

    /**
     * Minecraft stores this as the new speed; here it is ignored.
     */
    public void m_26529_(float multiplier) {
    }

    /**
     * Minecraft passes this to its path node evaluator; here it is ignored.
     */
    public void m_7008_(boolean canFloat) {
    }

    /**
     * Minecraft steers along path nodes through the move control; here the mob is set straight
     * toward the target each tick.
     */
    public void m_7638_() {
        if (path == null) {
            return;
        }
        AttributeInstance speed = mob.getAttribute(Attributes.f_22279_);
        double step = speedModifier * (speed == null ? 0.25 : speed.getValue());
        Vec3 way = path.target().m_82546_(mob.m_20182_());
        if (way.length() <= step) {
            mob.setPos(path.target());
            path = null;
        } else {
            Vec3 dir = way.m_82541_();
            mob.setPos(mob.m_20182_().m_82520_(dir.f_82479_ * step, dir.f_82480_ * step, dir.f_82481_ * step));
        }
    }
}
