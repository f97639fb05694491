// Stand-in for Minecraft 1.18's net.minecraft.world.entity.LivingEntity, not the real class: health, attributes,
// hand slots, damage and death, the last attacker, line of sight, and the tick that runs the AI step and eases the
// walk animation toward the distance moved.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public int hurtTime;
    public int deathTime;
    public int invulnerableTime;
    public float yHeadRot;
    public float animationSpeedOld, animationSpeed, animationPosition;
    private float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier != null) {
            supplier.getValues().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        }
        setHealth(getMaxHealth());
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only health is saved here; Minecraft's LivingEntity also saves hurt and death times,
        // absorption, attributes and active effects.
        tag.putFloat("Health", getHealth());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Health", 99)) {
            setHealth(tag.getFloat("Health"));
        }
    }

    @Nullable
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.name());
        }
        return instance.getValue();
    }

    public float getHealth() {
        return f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, getMaxHealth())));
    }

    public float getMaxHealth() {
        AttributeInstance max = attributes.get(Attributes.f_22276_);
        // A missing max-health attribute falls back to 20 here; in Minecraft, reading an attribute
        // the entity lacks throws.
        return max == null ? 20.0F : (float) max.getValue();
    }

    public void m_5634_(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean m_21224_() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public Random m_21187_() {
        return f_19796_;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || f_19853_.f_46443_ || m_21224_()) {
            return false;
        }
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            setHealth(getHealth() - (amount - lastHurt));
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            setHealth(getHealth() - amount);
            hurtTime = 10;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (fresh) {
            f_19853_.m_7605_(this, (byte) 2);
        }
        if (m_21224_()) {
            playSound(m_5592_());
            f_19853_.m_7605_(this, (byte) 3);
        } else if (fresh) {
            playSound(m_7975_(source));
        }
        return true;
    }

    private void playSound(@Nullable SoundEvent sound) {
        if (sound != null) {
            // Pitch is fixed at 1.0 here, where Minecraft uses a randomised voice pitch.
            m_5496_(sound, m_6121_(), 1.0F);
        }
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public boolean canAttack(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player player && player.m_150110_().f_35937_);
    }

    public boolean m_142582_(Entity other) {
        return other.f_19853_ == f_19853_ && f_19853_.isLineClear(getEyePosition(), other.getEyePosition());
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21033_(EquipmentSlot slot) {
        return !m_6844_(slot).m_41619_();
    }

    public boolean m_6162_() {
        return false;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) {
            --hurtTime;
        }
        if (invulnerableTime > 0) {
            --invulnerableTime;
        }
        // A dead entity is removed after 20 ticks on both sides here; Minecraft removes it this
        // way only on the server.
        if (m_21224_() && ++deathTime >= 20) {
            m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        Vec3 from = m_20182_();
        super.m_8119_();
        if (!isRemoved()) {
            m_8107_();
        }
        animationSpeedOld = animationSpeed;
        // Vertical movement counts toward the animation speed here; Minecraft uses only horizontal
        // movement unless the entity flies.
        animationSpeed += ((float) Math.min(m_20182_().m_82546_(from).length() * 4.0, 1.0) - animationSpeed) * 0.4F;
        animationPosition += animationSpeed;
    }

    public void m_8107_() {
        if (!f_19853_.f_46443_) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }
}
