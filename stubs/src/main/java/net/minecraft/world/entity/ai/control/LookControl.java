// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.control.LookControl, not the real class: turns the
// head toward the wanted point for a couple of ticks after each request.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected Vec3 wanted;
    protected int lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wanted = entity.getEyePosition();
        this.lookAtCooldown = 2;
    }

    public void m_8128_() {
        if (lookAtCooldown > 0) {
            --lookAtCooldown;
            Vec3 d = wanted.m_82546_(mob.getEyePosition());
            mob.yHeadRot = (float) (Math.atan2(d.f_82481_, d.f_82479_) * 180.0 / Math.PI) - 90.0F;
        }
    }
}
