/*
 * Defines a tameable flying mob that gathers dropped items matching its main-hand item and carries
 * them to a remembered block. The constructor sets up flying movement and a custom look control,
 * and m_8099_ registers the goals. AllayWanderGoal does the fetching: it stores a nearby
 * Blocks.f_50065_ position in savedNoteBlockPos, collects matching ItemEntity stacks into the
 * off-hand slot, and drops them once that block is within 4 blocks. m_8024_ advances
 * ticksWithoutItemSinceExitingNoteBlock, and past 2400 the goal flies straight back to the block.
 * m_6071_ handles player clicks that tame, arm, light and dye the mob, and m_7380_ and m_7378_
 * save and load color, glow and the saved position.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.registrations.Registrations;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.Tag;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.AirRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The main-hand stack sets which item type AllayWanderGoal looks for, and the off-hand stack holds
 * what it has collected. Both hands are emptied together whenever the player takes the items back.
 */
public class Allay extends TamableAnimal implements NeutralMob, FlyingAnimal {
    /**
     * Four synced values are registered against Allay.class and given starting values in m_8097_.
     * DATA_COLOR holds a DyeColor id from m_41060_, and DATA_GLOW is switched between 0 and 1 by
     * the item branches of m_6071_.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Allay.class,
            EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData
            .m_135353_(Allay.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(Allay.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_GLOW = SynchedEntityData.m_135353_(Allay.class,
            EntityDataSerializers.f_135028_);
    /**
     * Seventeen items that draw the mob through the TemptGoal added in m_8099_. Breeding in
     * m_6898_ accepts only f_42572_, which is also the taming item in m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42572_, Items.f_41984_,
            Items.f_41859_, Items.f_42710_, Items.f_42752_, Items.f_42702_, Items.f_42701_, Items.f_42703_,
            Items.f_42704_, Items.f_42705_, Items.f_42706_, Items.f_186363_, Items.f_42712_, Items.f_42707_,
            Items.f_42708_, Items.f_42711_, Items.f_42709_);
    /**
     * Key under which m_7380_ writes savedNoteBlockPos and m_7378_ reads it back.
     */
    public static final String TAG_NOTE_BLOCK_POS = "NoteBlockPos";
    /**
     * Range drawn from in m_6825_ to set the value stored in DATA_REMAINING_ANGER_TIME.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Read and written only through m_6120_ and m_6925_.
     */
    private UUID persistentAngerTarget;
    /**
     * Zeroed by m_8024_ whenever MAINHAND fails m_21033_, and also by the drop-off and tired
     * branches of m_8056_. Above 2400, isTiredOfLookingForItem turns true.
     */
    int ticksWithoutItemSinceExitingNoteBlock;
    /**
     * Null until AllayWanderGoal finds a block or a tag supplies one. It is cleared by taming, by
     * ordering in m_6071_, and by isNoteBlockValid() when the block there is no longer a
     * NoteBlock.
     */
    @Nullable
    BlockPos savedNoteBlockPos;
    /**
     * Counts down once per m_8119_ call after being set to 100. Particles appear each time the
     * value is a multiple of 5.
     */
    public float dancing;

    /**
     * A -1 value is passed to m_21441_ for fire danger, cocoa and fence path types, and 1 for
     * water borders. m_7105_ starts false here, while offspring with an owner id get m_7105_(true)
     * in getBreedOffspring.
     */
    public Allay(EntityType<? extends Allay> entityType, Level level) {
        super(entityType, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.f_21365_ = new AllayLookControl(this);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 1.0F);
        this.m_21441_(BlockPathTypes.COCOA, -1.0F);
        this.m_21441_(BlockPathTypes.FENCE, -1.0F);
        this.m_21553_(true);
        this.m_7105_(false);
    }

    /**
     * Gives each of the four accessors its starting value through f_19804_.m_135372_: flags 0,
     * color from LIGHT_BLUE, glow 0 and anger time 0.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_COLOR, DyeColor.LIGHT_BLUE.m_41060_());
        this.f_19804_.m_135372_(DATA_GLOW, 0);
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }

    /**
     * Returns 10 for positions whose block state passes m_60795_ and 0 for all others.
     */
    public float m_5610_(BlockPos pos, LevelReader level) {
        return level.m_8055_(pos).m_60795_() ? 10.0F : 0.0F;
    }

    /**
     * Converts the stored int back with DyeColor.m_41053_, so it reads the same id that setColor
     * writes with m_41060_.
     */
    public DyeColor getColor() {
        return DyeColor.m_41053_(this.f_19804_.m_135370_(DATA_COLOR));
    }

    public void setColor(DyeColor color) {
        this.f_19804_.m_135381_(DATA_COLOR, color.m_41060_());
    }

    public int getGlow() {
        return this.f_19804_.m_135370_(DATA_GLOW);
    }

    public void setGlow(int glow) {
        this.f_19804_.m_135381_(DATA_GLOW, glow);
    }

    /**
     * Lower numbers take precedence. The attack goal comes before sitting, follow-owner and tempt
     * share priority 2, and wandering comes last at 4. On f_21346_, hurt-by retaliation comes
     * first, then anger at players, then the anger reset.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new AllayAttackGoal(this, 1.4F, true));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new AllayFollowOwnerGoal(this, 1.0, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(2, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new AllayWanderGoal());
        this.f_21346_.m_25352_(1, new AllayHurtByOtherGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new AllayBecomeAngryTargetGoal(this));
        this.f_21346_.m_25352_(3, new ResetUniversalAngerTargetGoal(this, true));
    }

    /**
     * Breeding needs both mobs to be Allays that pass m_21824_. The partner must not pass
     * m_21825_, and both must pass m_27593_. Pairing with itself or with any other animal type
     * returns false before any of these checks.
     */
    public boolean m_7848_(Animal other) {
        if (other == this) {
            return false;
        } else if (!this.m_21824_()) {
            return false;
        } else if (!(other instanceof Allay otherAllay)) {
            return false;
        } else {
            return !otherAllay.m_21824_() ? false
                    : (otherAllay.m_21825_() ? false : this.m_27593_() && otherAllay.m_27593_());
        }
    }

    /**
     * Only this parent's owner id is copied. When m_142504_ is null, the new Allay is returned
     * without an owner and with m_7105_ left as the constructor set it.
     */
    public Allay getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        Allay allay = Registrations.ALLAY.get().m_20615_(level);
        UUID uuid = this.m_142504_();
        if (uuid != null) {
            allay.m_21816_(uuid);
            allay.m_7105_(true);
        }

        return allay;
    }

    /**
     * Another Allay may attack unless it passes m_21824_ and its m_142480_ is the target. A player
     * may not attack a player whose m_7099_ rejects them, and horses passing m_30614_ and other
     * tamables passing m_21824_ are refused. Anything else is allowed.
     */
    public boolean m_7757_(LivingEntity attacker, LivingEntity target) {
        if (attacker instanceof Allay otherAllay) {
            return !otherAllay.m_21824_() || otherAllay.m_142480_() != target;
        } else if (attacker instanceof Player && target instanceof Player && !((Player) target).m_7099_((Player) attacker)) {
            return false;
        } else if (attacker instanceof AbstractHorse && ((AbstractHorse) attacker).m_30614_()) {
            return false;
        } else {
            return !(attacker instanceof TamableAnimal) || !((TamableAnimal) attacker).m_21824_();
        }
    }

    /**
     * The position key is written only when a block is saved, so m_7378_ can tell the two cases
     * apart by the key's presence. Color and glow are narrowed to bytes, which holds the 0 or 1
     * glow values set in m_6071_.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.hasNoteBlock()) {
            tag.m_128365_(TAG_NOTE_BLOCK_POS, NbtUtils.m_129224_(this.getNoteBlockPos()));
        }

        tag.m_128344_("Color", (byte) this.getColor().m_41060_());
        tag.m_128344_("Glow", (byte) this.getGlow());
        this.m_21678_(tag);
    }

    /**
     * The saved position is reset first, so a tag without the key leaves null rather than a
     * position from before the load. The mob's own keys are read before super.m_7378_ and
     * m_147285_.
     */
    public void m_7378_(CompoundTag tag) {
        this.savedNoteBlockPos = null;
        if (tag.m_128441_(TAG_NOTE_BLOCK_POS)) {
            this.savedNoteBlockPos = NbtUtils.m_129239_(tag.m_128469_(TAG_NOTE_BLOCK_POS));
        }

        if (tag.m_128425_("Color", 99)) {
            this.setColor(DyeColor.m_41053_(tag.m_128451_("Color")));
        }

        if (tag.m_128425_("Glow", 99)) {
            this.setGlow(tag.m_128451_("Glow"));
        }

        super.m_7378_(tag);
        this.m_147285_(this.f_19853_, tag);
    }

    /**
     * The offered stack itself is not examined; the answer depends only on whether the main-hand
     * stack passes m_41619_.
     */
    public boolean m_7252_(ItemStack stack) {
        return this.m_6844_(EquipmentSlot.MAINHAND).m_41619_();
    }

    /**
     * Damage is the f_22281_ attribute truncated to an int, so the 2.0 set in createAttributes
     * deals 2. m_19970_ runs only on a hit, and m_21662_ runs either way.
     */
    public boolean m_7327_(Entity target) {
        boolean hurt = target.m_6469_(DamageSource.m_19364_(this), (int) this.m_21133_(Attributes.f_22281_));
        if (hurt) {
            this.m_19970_(this, target);
        }

        this.m_21662_();
        return hurt;
    }

    /**
     * The dance restarts only when fewer than 2 ticks remain, so while the mob stays near the
     * block the counter runs 100 down to 1 and then resets. Each run spawns 20 particle bursts, at
     * values 100, 95 and so on down to 5. Byte 56 lets m_7822_ set the same counter to 100 on the
     * receiving side.
     */
    public void m_8119_() {
        if (this.hasSavedNoteBlockPos() && this.m_20275_(this.savedNoteBlockPos.m_123341_(),
                this.savedNoteBlockPos.m_123342_(), this.savedNoteBlockPos.m_123343_()) < 10.0 && this.dancing < 2.0F) {
            this.dancing = 100.0F;
            this.f_19853_.m_7605_(this, (byte) 56);
        }

        if (this.getDancingTick() > 0.0F) {
            if (this.dancing % 5.0F == 0.0F) {
                // Particles land within 0.3 either side of m_20185_ and m_20189_, at height
                // m_20227_(0.5).
                this.spawnParticle(this.f_19853_, this.m_20185_() - 0.3F, this.m_20185_() + 0.3F,
                        this.m_20189_() - 0.3F, this.m_20189_() + 0.3F, this.m_20227_(0.5), ParticleTypes.f_175827_);
            }

            --this.dancing;
        }

        super.m_8119_();
    }

    /**
     * X and z are picked separately from level.f_46441_ between their bounds through Mth.m_14139_,
     * with y fixed and zero velocity.
     */
    private void spawnParticle(Level level, double minX, double maxX, double minZ, double maxZ, double y,
            ParticleOptions particle) {
        level.m_7106_(particle, Mth.m_14139_(level.f_46441_.nextDouble(), minX, maxX), y,
                Mth.m_14139_(level.f_46441_.nextDouble(), minZ, maxZ), 0.0, 0.0, 0.0);
    }

    /**
     * The vertical bias is +4 or -4 only when the target is more than 2 blocks above or below the
     * mob's block. For example, a target 10 blocks away by m_123333_ and 3 blocks higher gives
     * ranges 5 and 5 with bias 4. From 15 onward the ranges stay 6 and 8.
     */
    void pathfindRandomlyTowards(BlockPos pos) {
        Vec3 vec3 = Vec3.m_82539_(pos);
        int verticalBias = 0;
        BlockPos blockpos = this.m_142538_();
        int heightDiff = (int) vec3.f_82480_ - blockpos.m_123342_();
        if (heightDiff > 2) {
            verticalBias = 4;
        } else if (heightDiff < -2) {
            verticalBias = -4;
        }

        int horizontalRange = 6;
        int verticalRange = 8;
        int distance = blockpos.m_123333_(pos);
        if (distance < 15) {
            horizontalRange = distance / 2;
            verticalRange = distance / 2;
        }

        Vec3 randomPos = AirRandomPos.m_148387_(this, horizontalRange, verticalRange, verticalBias, vec3, (float) Math.PI / 10F);
        if (randomPos != null) {
            // m_26529_(0.5F) is applied before the move order, and nothing is done when
            // AirRandomPos finds no position.
            this.f_21344_.m_26529_(0.5F);
            this.f_21344_.m_26519_(randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_, 1.2);
        }

    }

    @Nullable
    public BlockPos getSavedNoteBlockPos() {
        return this.savedNoteBlockPos;
    }

    public boolean hasSavedNoteBlockPos() {
        return this.savedNoteBlockPos != null;
    }

    public void setSavedNoteBlockPos(BlockPos pos) {
        this.savedNoteBlockPos = pos;
    }

    /**
     * The check is strict, so the 2401st counted tick is the first that reports tired.
     */
    private boolean isTiredOfLookingForItem() {
        return this.ticksWithoutItemSinceExitingNoteBlock > 2400;
    }

    /**
     * Runs only on the server side. The counter resets whenever MAINHAND fails m_21033_, and it
     * grows only while MAINHAND passes and OFFHAND fails, that is, while the mob is armed but
     * carrying nothing.
     */
    protected void m_8024_() {
        if (!this.f_19853_.f_46443_) {
            this.m_21666_((ServerLevel) this.f_19853_, false);
            if (!this.m_21033_(EquipmentSlot.MAINHAND)) {
                this.resetTicksWithoutItemSinceExitingNoteBlock();
            }

            if (this.m_21033_(EquipmentSlot.MAINHAND) && !this.m_21033_(EquipmentSlot.OFFHAND)) {
                ++this.ticksWithoutItemSinceExitingNoteBlock;
            }
        }
    }

    public void resetTicksWithoutItemSinceExitingNoteBlock() {
        this.ticksWithoutItemSinceExitingNoteBlock = 0;
    }

    /**
     * The client returns CONSUME unless m_21660_ holds. On the server, a tamed mob with an empty
     * hand clicked gives back both held stacks, and the owner's click then clears the saved block,
     * navigation and target. Taming and the branches for f_41852_, f_151056_, f_42532_ and DyeItem
     * follow, and any other item becomes the new main-hand item.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.f_19853_.f_46443_) {
            return !this.m_21660_() ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            ItemStack itemstack = player.m_21120_(hand);
            // Copies the stack in the hand used, trimmed to a count of 1.
            ItemStack newitemstack = itemstack.m_41777_();
            newitemstack.m_41764_(1);
            InteractionResult interactionresult;
            // Tamed mobs handle an empty hand and f_42572_ here. Any other item, or f_42572_ while
            // m_21660_ holds, falls through to the item chain below.
            if (this.m_21824_()) {
                if (itemstack.m_41619_()) {
                    if (this.m_21033_(EquipmentSlot.MAINHAND)) {
                        this.m_19983_(this.m_21205_());
                        this.m_19983_(this.m_21206_());
                        this.m_21468_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                        this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                    }

                    interactionresult = super.m_6071_(player, hand);
                    // Returns super's result when it passes m_19077_ and the mob fails m_6162_, or
                    // when the clicking player fails m_21830_. Otherwise the owner's click resets
                    // the saved block, path and target.
                    if (interactionresult.m_19077_() && !this.m_6162_() || !this.m_21830_(player)) {
                        return interactionresult;
                    }

                    this.savedNoteBlockPos = null;
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    return InteractionResult.SUCCESS;
                }

                if (itemstack.m_150930_(Items.f_42572_) && !this.m_21660_()) {
                    return super.m_6071_(player, hand);
                }
            } else if (itemstack.m_150930_(Items.f_42572_) && !this.m_21660_()) {
                // Players whose m_150110_().f_35937_ is set keep their stack; the same check
                // guards every consumption below.
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                // Taming succeeds one time in three, and only when ForgeEventFactory.onAnimalTame
                // does not report the event as cancelled. Success clears path, target and saved
                // block and sends entity event 7; failure sends 6.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.savedNoteBlockPos = null;
                    this.f_19853_.m_7605_(this, (byte) 7);
                } else {
                    this.f_19853_.m_7605_(this, (byte) 6);
                }

                return InteractionResult.SUCCESS;
            }

            // Gives back both held stacks and leaves both hands empty, which also zeroes the
            // counter through m_8024_.
            if (itemstack.m_41720_() == Items.f_41852_) {
                if (this.m_21033_(EquipmentSlot.MAINHAND)) {
                    this.m_19983_(this.m_21205_());
                    this.m_19983_(this.m_21206_());
                    this.m_21468_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                }

                return InteractionResult.SUCCESS;
            } else if (itemstack.m_41720_() == Items.f_151056_) {
                // Glow is only raised from 0 to 1, so a second use on a glowing mob consumes
                // nothing. The f_42532_ branch below undoes it the same way.
                if (this.getGlow() == 0) {
                    this.setGlow(1);
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            } else if (itemstack.m_41720_() == Items.f_42532_) {
                if (this.getGlow() == 1) {
                    this.setGlow(0);
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                }

                return InteractionResult.SUCCESS;
            } else if (!(itemstack.m_41720_() instanceof DyeItem)) {
                if (this.m_21033_(EquipmentSlot.MAINHAND)) {
                    this.m_19983_(this.m_21205_());
                    this.m_19983_(this.m_21206_());
                    this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                }

                this.m_21468_(EquipmentSlot.MAINHAND, newitemstack);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }

                return InteractionResult.SUCCESS;
            } else {
                // A dye matching the current color consumes nothing and defers to super.m_6071_.
                DyeColor dyecolor = ((DyeItem) itemstack.m_41720_()).m_41089_();
                if (dyecolor != this.getColor()) {
                    this.setColor(dyecolor);
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }

                    return InteractionResult.SUCCESS;
                }

                return super.m_6071_(player, hand);
            }
        }
    }

    public int m_6784_() {
        return this.f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    public void m_7870_(int time) {
        this.f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, time);
    }

    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    public void m_6925_(@Nullable UUID target) {
        this.persistentAngerTarget = target;
    }

    /**
     * Each call draws a new value from PERSISTENT_ANGER_TIME using f_19796_.
     */
    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_142270_(this.f_19796_));
    }

    /**
     * Gives the same result as hasSavedNoteBlockPos; both test the same field.
     */
    @VisibleForDebug
    public boolean hasNoteBlock() {
        return this.savedNoteBlockPos != null;
    }

    @Nullable
    @VisibleForDebug
    public BlockPos getNoteBlockPos() {
        return this.savedNoteBlockPos;
    }

    @VisibleForDebug
    public GoalSelector getGoalSelector() {
        return this.f_21345_;
    }

    public void m_8107_() {
        super.m_8107_();
    }

    /**
     * A side effect: when the saved position no longer holds a NoteBlock, the field is cleared.
     * After a false result, hasSavedNoteBlockPos is also false, which m_8056_ and findPos both
     * rely on.
     */
    boolean isNoteBlockValid() {
        if (!this.hasNoteBlock()) {
            return false;
        } else {
            Block block = this.f_19853_.m_8055_(this.savedNoteBlockPos).m_60734_();
            if (!(block instanceof NoteBlock)) {
                this.savedNoteBlockPos = null;
            }

            return block instanceof NoteBlock;
        }
    }

    /**
     * True from 32 blocks away outward, as measured by closerThan.
     */
    boolean isTooFarAway(BlockPos pos) {
        return !this.closerThan(pos, 32);
    }

    /**
     * The 2.0 given to f_22281_ is the damage m_7327_ deals.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22280_, 0.6F)
                .m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    /**
     * The anonymous subclass accepts a position only when the block below it fails m_60795_. Three
     * flags are set on the navigation before it is returned: false, false, then true.
     */
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level) {
            public boolean m_6342_(BlockPos pos) {
                return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
            }

            public void m_7638_() {
                super.m_7638_();
            }
        };
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(false);
        flyingpathnavigation.m_26443_(true);
        return flyingpathnavigation;
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42572_);
    }

    /**
     * Unlike the no-argument overload, this one leaves savedNoteBlockPos untouched. It checks
     * m_46749_ before reading the block state.
     */
    boolean isNoteBlockValid(BlockPos pos) {
        return this.f_19853_.m_46749_(pos) && this.f_19853_.m_8055_(pos).m_60713_(Blocks.f_50065_);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    protected float m_6121_() {
        return 0.4F;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return this.m_6162_() ? dimensions.f_20378_ * 0.5F : dimensions.f_20378_ * 0.5F;
    }

    public boolean m_142535_(float damage, float multiplier, DamageSource source) {
        return false;
    }

    protected void m_7840_(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
    }

    /**
     * Both report true whenever f_19861_ is false.
     */
    public boolean m_142039_() {
        return this.m_142592_();
    }

    /**
     * Id 56 matches the value m_8119_ sends through m_7605_. Other ids, including 6 and 7 from
     * taming, go to super.
     */
    public void m_7822_(byte id) {
        if (id == 56) {
            this.dancing = 100.0F;
        } else {
            super.m_7822_(id);
        }

    }

    public float getDancingTick() {
        return this.dancing;
    }

    public boolean m_142592_() {
        return !this.f_19861_;
    }

    /**
     * Sources that pass m_6673_ are rejected before super sees them.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        } else {
            return super.m_6469_(source, amount);
        }
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * The fluid tag is not read; every call adds 0.01 upward to the current motion.
     */
    protected void m_6197_(Tag<Fluid> fluidTag) {
        this.m_20256_(this.m_20184_().m_82520_(0.0, 0.01, 0.0));
    }

    /**
     * The point sits at half of m_20192_ in height and a fifth of m_20205_ forward, with no
     * sideways offset.
     */
    public Vec3 m_7939_() {
        return new Vec3(0.0, 0.5F * this.m_20192_(), this.m_20205_() * 0.2F);
    }

    /**
     * Compares pos with the mob's own block position through m_123314_, using the given int as the
     * limit.
     */
    boolean closerThan(BlockPos pos, int distance) {
        return pos.m_123314_(this.m_142538_(), distance);
    }

    public boolean m_6573_(Player player) {
        return true;
    }

    public boolean m_21224_() {
        return super.m_21224_();
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }

    /**
     * Melee runs and continues only while m_21660_ holds, so it sits above sitting in priority
     * without blocking it otherwise.
     */
    class AllayAttackGoal extends MeleeAttackGoal {
        AllayAttackGoal(PathfinderMob pathfinder, double speed, boolean followingTargetEvenIfNotSeen) {
            super(pathfinder, speed, followingTargetEvenIfNotSeen);
        }

        public boolean m_8036_() {
            return super.m_8036_() && Allay.this.m_21660_();
        }

        public boolean m_8045_() {
            return super.m_8045_() && Allay.this.m_21660_();
        }
    }

    /**
     * Looks for players every 10 ticks using allay::m_21674_ as the filter. When the mob stops
     * passing m_21660_ or loses its target, the chosen player in f_26137_ is cleared.
     */
    static class AllayBecomeAngryTargetGoal extends NearestAttackableTargetGoal<Player> {
        AllayBecomeAngryTargetGoal(Allay allay) {
            super(allay, Player.class, 10, true, false, allay::m_21674_);
        }

        public boolean m_8036_() {
            return this.allayCanTarget() && super.m_8036_();
        }

        public boolean m_8045_() {
            if (this.allayCanTarget() && this.f_26135_.m_5448_() != null) {
                return super.m_8045_();
            } else {
                this.f_26137_ = null;
                return false;
            }
        }

        private boolean allayCanTarget() {
            return ((Allay) this.f_26135_).m_21660_();
        }
    }

    /**
     * Retaliation continues only while m_21660_ holds. When alerting others, a mob becomes
     * targeted only if it is an Allay and this goal's mob passes m_142582_ on the target.
     */
    class AllayHurtByOtherGoal extends HurtByTargetGoal {
        AllayHurtByOtherGoal(Allay allay) {
            super(allay);
        }

        public boolean m_8045_() {
            return Allay.this.m_21660_() && super.m_8045_();
        }

        protected void m_5766_(Mob mob, LivingEntity target) {
            if (mob instanceof Allay && this.f_26135_.m_142582_(target)) {
                mob.m_6710_(target);
            }

        }
    }

    /**
     * While m_21660_ holds, the look update is skipped entirely.
     */
    class AllayLookControl extends LookControl {
        AllayLookControl(Mob mob) {
            super(mob);
        }

        public void m_8128_() {
            if (!Allay.this.m_21660_()) {
                super.m_8128_();
            }

        }
    }

    /**
     * Claims only the MOVE flag, so target goals keep running beside it. It starts whenever
     * m_27593_ fails and continues while navigation passes m_26572_ and no target is set.
     */
    class AllayWanderGoal extends Goal {
        /**
         * Matches ItemEntities whose stack is the same item as the current main-hand stack, that
         * pass m_6084_ and that fail m_32063_. The main hand is read at each test, so a new item
         * set by m_6071_ takes effect at once.
         */
        public Predicate<ItemEntity> allowedItems = (item) -> {
            ItemStack itemstack = item.m_32055_();
            return itemstack.m_150930_(Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41720_()) && item.m_6084_()
                    && !item.m_32063_();
        };

        AllayWanderGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            return !Allay.this.m_27593_();
        }

        public boolean m_8045_() {
            return Allay.this.f_21344_.m_26572_() && Allay.this.m_5448_() == null;
        }

        /**
         * The scan runs x, then y, then z from -range to +range inclusive, and returns the first
         * match in that order rather than the nearest. At range 20 this is up to 41 × 41 × 41 =
         * 68,921 block reads. It returns null when nothing matches.
         */
        public BlockPos searchForBlockInDistance(Allay entity, int rangeX, int rangeY, int rangeZ) {
            BlockPos blockpos = entity.m_142538_();

            for (int x = -rangeX; x < rangeX + 1; ++x) {
                for (int y = -rangeY; y < rangeY + 1; ++y) {
                    for (int z = -rangeZ; z < rangeZ + 1; ++z) {
                        if (entity.f_19853_.m_8055_(blockpos.m_142082_(x, y, z)).m_60734_() == Blocks.f_50065_) {
                            return blockpos.m_142082_(x, y, z);
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Only rangeX bounds the loop. When any matching item is left after filtering, the mob
         * paths toward the last entry at speed 1.2 and the method returns true; otherwise it
         * returns false.
         */
        public boolean searchForItemInDistance(Allay entity, double rangeX, double rangeY, double rangeZ) {
            int lastIndex = 0;
            this.allowedItems = (item) -> {
                ItemStack itemstack = item.m_32055_();
                return itemstack.m_150930_(Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41720_()) && item.m_6084_()
                        && !item.m_32063_();
            };
            List<ItemEntity> list = entity.f_19853_.m_6443_(ItemEntity.class, Allay.this.m_142469_().m_82377_(0.0, 0.0, 0.0),
                    this.allowedItems);

            // Each pass replaces the list, so with rangeX 20 only the last box, inflated by 19,
            // decides the outcome.
            for (int i = 1; i < rangeX + 1.0; ++i) {
                list = entity.f_19853_.m_6443_(ItemEntity.class, Allay.this.m_142469_().m_82377_(i - 1, i - 1, i - 1),
                        this.allowedItems);
                if (!list.isEmpty()) {
                    // Drop items lying within 4 blocks of the saved note block
                    for (double x = -4.0; x < 5.0; ++x) {
                        for (double y = -4.0; y < 5.0; ++y) {
                            for (double z = -4.0; z < 5.0; ++z) {
                                for (int index = list.size() - 1; index >= 0; --index) {
                                    ItemEntity itemEntity = list.get(index);
                                    if (itemEntity.m_142538_().m_123341_() + x == Allay.this.savedNoteBlockPos.m_123341_()
                                            && itemEntity.m_142538_().m_123342_()
                                                    + y == Allay.this.savedNoteBlockPos.m_123342_()
                                            && itemEntity.m_142538_().m_123343_()
                                                    + z == Allay.this.savedNoteBlockPos.m_123343_()) {
                                        list.remove(itemEntity);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The loop leaves lastIndex at list.size() - 1, so the final entry is chosen.
            if (!list.isEmpty()) {
                for (int index = 0; index < list.size(); ++index) {
                    lastIndex = index;
                }

                entity.m_21573_().m_5624_(list.get(lastIndex), 1.2F);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Each start rescans for a block within 20. Without a usable saved block, the mob saves
         * the found one or wanders. With an empty main hand it flies to the block. Before it
         * tires, it collects into the off hand and drops off near the block. Once tired, it heads
         * back at speed 2.0.
         */
        public void m_8056_() {
            // Flight targets are the block's centre column, 2 blocks above it: x + 0.5, y + 2, z +
            // 0.5.
            BlockPos nearNoteBlockPos = this.searchForBlockInDistance(Allay.this, 20, 20, 20);
            if (!Allay.this.hasSavedNoteBlockPos()) {
                if (nearNoteBlockPos == null) {
                    Vec3 vec3 = this.findPos();
                    if (vec3 != null) {
                        Allay.this.f_21344_.m_26536_(Allay.this.f_21344_.m_7864_(new BlockPos(vec3), 1), 1.2);
                    }
                } else {
                    Allay.this.savedNoteBlockPos = nearNoteBlockPos;
                    Allay.this.f_21344_.m_26519_(Allay.this.savedNoteBlockPos.m_123341_() + 0.5,
                            Allay.this.savedNoteBlockPos.m_123342_() + 2.0,
                            Allay.this.savedNoteBlockPos.m_123343_() + 0.5, 1.2F);
                }
            } else if (!Allay.this.isNoteBlockValid()) {
                if (nearNoteBlockPos == null) {
                    Vec3 vec3 = this.findPos();
                    if (vec3 != null) {
                        Allay.this.f_21344_.m_26536_(Allay.this.f_21344_.m_7864_(new BlockPos(vec3), 1), 1.2);
                    }
                } else {
                    Allay.this.savedNoteBlockPos = nearNoteBlockPos;
                    Allay.this.f_21344_.m_26519_(Allay.this.savedNoteBlockPos.m_123341_() + 0.5,
                            Allay.this.savedNoteBlockPos.m_123342_() + 2.0,
                            Allay.this.savedNoteBlockPos.m_123343_() + 0.5, 1.2F);
                }
            } else if (Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                Allay.this.f_21344_.m_26519_(Allay.this.savedNoteBlockPos.m_123341_() + 0.5,
                        Allay.this.savedNoteBlockPos.m_123342_() + 2.0,
                        Allay.this.savedNoteBlockPos.m_123343_() + 0.5, 1.2F);
            } else if (!Allay.this.isTiredOfLookingForItem()) {
                if (Allay.this.m_6844_(EquipmentSlot.OFFHAND).m_41619_()) {
                    // On success, only items within 1 block by the inflated bounding box are
                    // taken. The first one's stack goes into the empty off hand and its entity is
                    // removed with m_146870_.
                    if (this.searchForItemInDistance(Allay.this, 20.0, 20.0, 20.0)) {
                        List<ItemEntity> list = Allay.this.f_19853_.m_6443_(ItemEntity.class,
                                Allay.this.m_142469_().m_82377_(1.0, 1.0, 1.0), this.allowedItems);
                        ItemStack itemstack = Allay.this.m_21206_();
                        if (itemstack.m_41619_() && !list.isEmpty()) {
                            Allay.this.m_21573_().m_5624_(list.get(0), 1.2F);
                            Allay.this.m_21468_(EquipmentSlot.OFFHAND, list.get(0).m_32055_());
                            list.get(0).m_146870_();
                        }
                    } else {
                        Vec3 vec3 = this.findPos();
                        if (vec3 != null) {
                            Allay.this.f_21344_.m_26536_(Allay.this.f_21344_.m_7864_(new BlockPos(vec3), 1), 1.2);
                        }
                    }
                } else {
                    ItemStack itemstack = Allay.this.m_21206_();
                    // When m_41753_ passes and an item was found within 20 blocks, one within 1
                    // block is added to the carried stack and its entity is discarded.
                    if (itemstack.m_41753_() && this.searchForItemInDistance(Allay.this, 20.0, 20.0, 20.0)) {
                        List<ItemEntity> list = Allay.this.f_19853_.m_6443_(ItemEntity.class,
                                Allay.this.m_142469_().m_82377_(1.0, 1.0, 1.0), this.allowedItems);
                        if (!list.isEmpty()) {
                            Allay.this.m_21573_().m_5624_(list.get(0), 1.2F);
                            ItemStack stack = list.get(0).m_32055_();
                            itemstack.m_41764_(itemstack.m_41613_() + stack.m_41613_());
                            list.get(0).m_146870_();
                        }
                    } else {
                        Allay.this.f_21344_.m_26519_(Allay.this.savedNoteBlockPos.m_123341_() + 0.5,
                                Allay.this.savedNoteBlockPos.m_123342_() + 2.0,
                                Allay.this.savedNoteBlockPos.m_123343_() + 0.5, 1.2F);
                        // Drop-off happens once a matching block lies within 4 on each axis: the
                        // counter resets and the off-hand stack is given up through m_19983_.
                        if (this.searchForBlockInDistance(Allay.this, 4, 4, 4) != null) {
                            Allay.this.resetTicksWithoutItemSinceExitingNoteBlock();
                            ItemStack stack = Allay.this.m_21206_();
                            Allay.this.m_19983_(stack);
                            Allay.this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                        }
                    }
                }
            } else {
                // Being within the 20 limit of m_20275_ resets the counter, which ends the tired
                // state on the next start.
                if (Allay.this.m_20275_(Allay.this.savedNoteBlockPos.m_123341_(),
                        Allay.this.savedNoteBlockPos.m_123342_(), Allay.this.savedNoteBlockPos.m_123343_()) < 20.0) {
                    Allay.this.resetTicksWithoutItemSinceExitingNoteBlock();
                }

                Allay.this.f_21344_.m_26519_(Allay.this.savedNoteBlockPos.m_123341_() + 0.5,
                        Allay.this.savedNoteBlockPos.m_123342_() + 2.0,
                        Allay.this.savedNoteBlockPos.m_123343_() + 0.5, 2.0);
            }

        }

        /**
         * The mob aims toward the saved block when it is valid and 22 or more blocks away.
         * Otherwise it aims along m_20252_(0.0F). The validity check can clear a stale saved
         * position as a side effect.
         */
        @Nullable
        private Vec3 findPos() {
            Vec3 direction;
            if (Allay.this.isNoteBlockValid() && !Allay.this.closerThan(Allay.this.savedNoteBlockPos, 22)) {
                direction = Vec3.m_82512_(Allay.this.savedNoteBlockPos).m_82546_(Allay.this.m_20182_()).m_82541_();
            } else {
                direction = Allay.this.m_20252_(0.0F);
            }

            // AirAndWaterRandomPos is the fallback with ranges 8 and 4 and offset -2.
            Vec3 randomPos = HoverRandomPos.m_148465_(Allay.this, 8, 7, direction.f_82479_, direction.f_82481_, (float) Math.PI / 2F, 3, 1);
            return randomPos != null ? randomPos
                    : AirAndWaterRandomPos.m_148357_(Allay.this, 8, 4, -2, direction.f_82479_, direction.f_82481_,
                            (float) Math.PI / 2F);
        }
    }
}
