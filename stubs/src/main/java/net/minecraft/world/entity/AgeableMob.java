// Stand-in for Minecraft 1.18's net.minecraft.world.entity.AgeableMob, not the real class: age (negative for a
// baby), growing up over time, and the breed offspring hook.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    public int m_146764_() {
        if (f_19853_.f_46443_) {
            return f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1;
        }
        return age;
    }

    /**
     * The game's setAge also calls ageBoundaryReached when the age crosses zero, and this stub has
     * no such hook.
     */
    public void setAge(int age) {
        this.age = age;
        f_19804_.m_135381_(DATA_BABY_ID, age < 0);
    }

    public void setBaby(boolean baby) {
        setAge(baby ? -24000 : 0);
    }

    @Override
    public boolean m_6162_() {
        return m_146764_() < 0;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only Age is saved here, while the game also writes ForcedAge.
        tag.putInt("Age", m_146764_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setAge(tag.m_128451_("Age"));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!f_19853_.f_46443_ && m_6084_() && age != 0) {
            setAge(age < 0 ? age + 1 : age - 1);
        }
    }
}
