// Stand-in for Minecraft 1.18's net.minecraft.world.entity.animal.Animal, not the real class: love mode from food,
// mating, breeding a child, and the plain animal spawn rule (grass below, light above 8).
package net.minecraft.world.entity.animal;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static boolean m_27577_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, Random random) {
        return level.m_8055_(pos.m_7495_()).m_60713_(Blocks.GRASS_BLOCK) && level.m_46803_(pos) > 8;
    }

    public boolean m_6898_(ItemStack stack) {
        // Returns false in this stub, unlike Minecraft, where an animal takes wheat as food, so a
        // subclass must override it before feeding in m_6071_ can start love mode.
        return false;
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void setInLove(@Nullable Player player) {
        inLove = 600;
        loveCause = player == null ? null : player.m_142081_();
        f_19853_.m_7605_(this, (byte) 18);
    }

    public void resetLove() {
        inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    protected void usePlayerItem(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (!f_19853_.f_46443_ && m_146764_() == 0 && inLove <= 0) {
                usePlayerItem(player, stack);
                setInLove(player);
                m_146859_(GameEvent.f_157771_, m_146901_());
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                usePlayerItem(player, stack);
                // Feeding a baby moves its age a flat 2400 ticks toward 0, whereas Minecraft
                // speeds it up by a tenth of its remaining time.
                setAge(Math.min(0, age + 2400));
                return InteractionResult.sidedSuccess(f_19853_.f_46443_);
            }
            if (f_19853_.f_46443_) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    /** Breeds with the partner: the child from getBreedOffspring is a baby placed here and added to the level. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        if (child != null) {
            setAge(6000);
            partner.setAge(6000);
            resetLove();
            partner.resetLove();
            child.setBaby(true);
            child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
            // Unlike Minecraft, no experience orb is dropped and no player is credited with the
            // breeding.
            level.m_7967_(child);
            level.m_7605_(this, (byte) 18);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return false;
        }
        inLove = 0;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) {
            inLove = 0;
        }
        if (inLove > 0) {
            // Minecraft also spawns heart particles every 10 ticks here; this stub does not.
            --inLove;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putInt("InLove", inLove);
        if (loveCause != null) {
            tag.m_128362_("LoveCause", loveCause);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
        loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 18) {
            for (int i = 0; i < 7; ++i) {
                f_19853_.m_7106_(ParticleTypes.f_123750_, m_20208_(1.0), m_20187_() + 0.5, m_20262_(1.0), 0, 0, 0);
            }
        } else {
            super.m_7822_(id);
        }
    }
}
