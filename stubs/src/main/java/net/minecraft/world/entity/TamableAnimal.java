// Stand-in for Minecraft 1.18's net.minecraft.world.entity.TamableAnimal, not the real class: tame flag, owner UUID,
// sitting, taming by a player, and their saving.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    private void setFlag(int bit, boolean set) {
        byte b = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (set ? b | bit : b & ~bit));
    }

    public boolean m_21824_() {
        return (f_19804_.m_135370_(DATA_FLAGS_ID) & 4) != 0;
    }

    public void m_7105_(boolean tame) {
        setFlag(4, tame);
    }

    public boolean m_21825_() {
        return (f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    public void setInSittingPose(boolean sitting) {
        setFlag(1, sitting);
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    @Nullable
    public UUID m_142504_() {
        return f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void m_21816_(@Nullable UUID uuid) {
        f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(uuid));
    }

    /**
     * Unlike Minecraft, which also triggers the tame-animal advancement for a server player, this
     * only sets the tame flag and owner.
     */
    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_142081_());
    }

    @Nullable
    public LivingEntity m_142480_() {
        UUID uuid = m_142504_();
        return uuid == null ? null : f_19853_.m_46003_(uuid);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_142480_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_142504_() != null) {
            tag.m_128362_("Owner", m_142504_());
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        UUID uuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : OldUsersConverter.m_11083_(m_20194_(), tag.m_128461_("Owner"));
        if (uuid != null) {
            m_21816_(uuid);
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        setInSittingPose(orderedToSit);
    }

    /**
     * Minecraft gives each particle a small random velocity; here all seven are spawned at rest.
     */
    @Override
    public void m_7822_(byte id) {
        if (id == 7 || id == 6) {
            for (int i = 0; i < 7; ++i) {
                f_19853_.m_7106_(id == 7 ? ParticleTypes.f_123750_ : ParticleTypes.SMOKE, m_20208_(1.0), m_20187_() + 0.5, m_20262_(1.0), 0, 0, 0);
            }
        } else {
            super.m_7822_(id);
        }
    }
}
