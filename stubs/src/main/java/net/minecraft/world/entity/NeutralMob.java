// Stand-in for Minecraft 1.18's net.minecraft.world.entity.NeutralMob, not the real interface: persistent anger at
// one target for a time, counted down on the server, and its save data.
package net.minecraft.world.entity;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    @Nullable
    UUID m_6120_();

    void m_6925_(@Nullable UUID target);

    void m_6825_();

    @Nullable
    LivingEntity m_5448_();

    void m_6710_(@Nullable LivingEntity target);

    void setLastHurtByMob(@Nullable LivingEntity mob);

    boolean canAttack(LivingEntity target);

    default void m_21678_(CompoundTag tag) {
        tag.putInt("AngerTime", m_6784_());
        if (m_6120_() != null) {
            tag.m_128362_("AngryAt", m_6120_());
        }
    }

    default void m_147285_(Level level, CompoundTag tag) {
        m_7870_(tag.m_128451_("AngerTime"));
        if (level instanceof ServerLevel) {
            if (!tag.m_128403_("AngryAt")) {
                m_6925_(null);
            } else {
                UUID uuid = tag.m_128342_("AngryAt");
                m_6925_(uuid);
                Entity entity = level.getEntity(uuid);
                // Unlike Minecraft, a player found here is not recorded as the last hurting
                // player.
                if (entity instanceof Mob mob) {
                    setLastHurtByMob(mob);
                }
            }
        }
    }

    default void m_21666_(ServerLevel level, boolean updateAnger) {
        LivingEntity target = m_5448_();
        UUID uuid = m_6120_();
        if ((target == null || target.m_21224_()) && uuid != null && level.getEntity(uuid) instanceof Mob) {
            m_21662_();
        } else {
            if (target != null && !Objects.equals(uuid, target.m_142081_())) {
                m_6925_(target.m_142081_());
                m_6825_();
            }
            if (m_6784_() > 0 && (target == null || target.getType() != EntityType.PLAYER || !updateAnger)) {
                m_7870_(m_6784_() - 1);
                if (m_6784_() == 0) {
                    m_21662_();
                }
            }
        }
    }

    default boolean m_21674_(LivingEntity entity) {
        // The universal-anger rule is not checked here; Minecraft also counts any player in that
        // case.
        return canAttack(entity) && entity.m_142081_().equals(m_6120_());
    }

    default boolean m_21660_() {
        return m_6784_() > 0;
    }

    default void m_21662_() {
        setLastHurtByMob(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
