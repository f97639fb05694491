// Stand-in for Minecraft 1.18's net.minecraft.world.entity.Entity, not the real class: position, box, synced data,
// flags, saving, and the sounds, game events and drops an entity sends through its level.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final int FLAG_INVISIBLE = 5;
    private static final int FLAG_GLOWING = 6;
    private final EntityType<?> type;
    public Level f_19853_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    protected final Random f_19796_ = new Random();
    public boolean f_19861_;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private final EntityDimensions dimensions;
    private final float eyeHeight;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean invulnerable;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        // Only the shared flags byte is defined here; Minecraft's Entity also defines air supply,
        // custom name, silent, no-gravity, pose and frozen-ticks entries.
        this.f_19804_.m_135372_(DATA_SHARED_FLAGS_ID, (byte) 0);
        this.m_8097_();
        this.setPos(0, 0, 0);
        this.eyeHeight = this.m_6431_(Pose.STANDING, dimensions);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public SynchedEntityData getEntityData() {
        return f_19804_;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** Saves the entity as the game writes it into a chunk (without its type id). */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only the UUID and yaw are written here, yaw as one float; Minecraft's Entity also saves
        // position, motion, fall distance, fire, air and more, and stores Rotation as a list of
        // yaw and pitch.
        tag.m_128362_("UUID", uuid);
        tag.putFloat("Rotation", yRot);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        // Only the UUID and a single yaw float are read back here; Minecraft also restores
        // position, motion and the other saved fields, reading Rotation as a two-float list.
        yRot = tag.getFloat("Rotation");
        m_7378_(tag);
    }

    public void m_8119_() {
        baseTick();
    }

    public void baseTick() {
        // Only fire ticks count down here, with no fire damage or water, lava and portal handling,
        // all of which Minecraft's baseTick does.
        if (remainingFireTicks > 0) {
            --remainingFireTicks;
        }
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    private boolean getSharedFlag(int flag) {
        return (f_19804_.m_135370_(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0;
    }

    private void setSharedFlag(int flag, boolean set) {
        byte b = f_19804_.m_135370_(DATA_SHARED_FLAGS_ID);
        f_19804_.m_135381_(DATA_SHARED_FLAGS_ID, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean m_20145_() {
        return getSharedFlag(FLAG_INVISIBLE);
    }

    public void setInvisible(boolean invisible) {
        setSharedFlag(FLAG_INVISIBLE, invisible);
    }

    public boolean isCurrentlyGlowing() {
        return getSharedFlag(FLAG_GLOWING);
    }

    public void setGlowingTag(boolean glowing) {
        setSharedFlag(FLAG_GLOWING, glowing);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) {
        return removed || invulnerable && source != DamageSource.OUT_OF_WORLD;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_7822_(byte id) {
    }

    public boolean m_20159_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float w = dimensions.width / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_20219_(Vec3 pos) {
        m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
    }

    public AABB m_142469_() {
        return bb;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return m_20186_() + dimensions.f_20378_ * scale;
    }

    public double m_20187_() {
        return m_20227_(f_19796_.nextDouble());
    }

    public double m_20208_(double scale) {
        return m_20185_() + dimensions.width * (2.0 * f_19796_.nextDouble() - 1.0) * scale;
    }

    public double m_20262_(double scale) {
        return m_20189_() + dimensions.width * (2.0 * f_19796_.nextDouble() - 1.0) * scale;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public Vec3 getEyePosition() {
        return position.m_82520_(0, eyeHeight, 0);
    }

    public float m_20205_() {
        return dimensions.width;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public BlockPos m_142538_() {
        return new BlockPos(position);
    }

    public BlockPos m_146901_() {
        return new BlockPos(getEyePosition());
    }

    public Vec3 m_20252_(float partialTicks) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public double m_20275_(double x, double y, double z) {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    public double m_20280_(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return f_19853_.getServer();
    }

    public void m_146859_(GameEvent event, BlockPos pos) {
        f_19853_.gameEvent(this, event, pos);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        f_19853_.m_6269_(null, this, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || f_19853_.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
        item.setDefaultPickUpDelay();
        f_19853_.m_7967_(item);
        return item;
    }
}
