/*
 * Defines a flying, breedable mob that a player can own by handing it an item, which it then holds
 * in its main hand. It collects matching dropped items near its owner into its off hand and brings
 * them back. The entity and its inner wander goal share several pieces of state:
 * itemPickUpCooldown, ticksWithoutItemSinceExitingNoteBlock, searchingForItem and both hand
 * stacks. The main-hand item set in m_6071_ is the filter the goal uses to choose which ItemEntity
 * objects to gather. Synced flags carry dancing, color, owner and duplication state, so m_8119_
 * can drive animation from them when f_19853_.f_46443_ is true. Dancing is re-checked every 20
 * ticks against nearby jukebox states, and a dancing allay given the duplication item spawns a
 * copy.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.Tag;
import net.minecraft.util.Mth;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.AirRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class Allay extends Animal implements FlyingAnimal, OwnableEntity
{

	/**
	 * Each accessor declared here gets its starting value in m_8097_, and the values are read and
	 * written through f_19804_.
	 */
	private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135027_);
	private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135028_);
	/**
	 * Holds the dye color as its integer id; getColor turns the id back into a DyeColor, and
	 * m_8097_ defaults it to LIGHT_BLUE.
	 */
	private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135028_);
	/**
	 * Only the TemptGoal registered in m_8099_ uses this list. The breeding check in m_6898_
	 * accepts just Items.f_42572_, which is the first entry here.
	 */
	private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(Items.f_42572_, Items.f_41984_, Items.f_41859_,
			Items.f_42710_, Items.f_42752_, Items.f_42702_, Items.f_42701_, Items.f_42703_, Items.f_42704_,
			Items.f_42705_, Items.f_42706_, Items.f_186363_, Items.f_42712_, Items.f_42707_, Items.f_42708_,
			Items.f_42711_, Items.f_42709_);
	/**
	 * The wander goal sets this to true while gathering and to false when the main hand is empty
	 * or there is no owner. m_7515_ reads it to pick the idle sound.
	 */
	public boolean searchingForItem = false;
	private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135041_);
	/**
	 * Key under which m_7380_ writes the saved position and m_7378_ reads it back.
	 */
	public static final String TAG_NOTE_BLOCK_POS = "NoteBlockPos";
	/**
	 * m_8024_ counts this up while the main hand holds something and the off hand is empty. It
	 * resets when the main hand empties or when gathered items are handed over.
	 * isTiredOfLookingForItem compares it against 601.
	 */
	int ticksWithoutItemSinceExitingNoteBlock;
	@Nullable
	BlockPos savedNoteBlockPos;
	public float dancing;
	/**
	 * Set to 60 on every hand-over or take-back. m_8024_ lowers it on the server. While it is
	 * above 0, pickups are blocked in m_21531_ and merging is blocked in the wander goal.
	 */
	private int itemPickUpCooldown;
	public boolean targetFound = false;
	/**
	 * A single-item ingredient; isDuplicationItem tests the player's held stack against it.
	 */
	private static final Ingredient DUPLICATION_ITEM = Ingredient.m_43929_(Items.f_151049_);
	private static final EntityDataAccessor<Boolean> DATA_CAN_DUPLICATE = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_DANCING = SynchedEntityData.m_135353_(Allay.class,
			EntityDataSerializers.f_135035_);
	/**
	 * Current and previous client-tick values, both kept within 0..5. They are passed together
	 * with partialTicks to getHoldingItemAnimationProgress.
	 */
	private float holdingItemAnimationTicks;
	private float holdingItemAnimationTicks0;
	/**
	 * Ticks left before DATA_CAN_DUPLICATE is turned back on. It is decremented in
	 * updateDuplicationCooldown and stored as DuplicationCooldown in NBT.
	 */
	private long duplicationCooldown;
	/**
	 * Current and previous spin values, clamped to 0..15. dancingAnimationTicks counts up only
	 * while dancing and sets the spin phase through isSpinning.
	 */
	private float spinningAnimationTicks;
	private float spinningAnimationTicks0;
	private float dancingAnimationTicks;


	public Allay(EntityType<? extends Allay> entityType, Level level)
	{
		// Each m_21441_ call pairs a BlockPathTypes value with a cost. DANGER_FIRE, COCOA and
		// FENCE get -1, and WATER_BORDER gets 1.
		super(entityType, level);
		this.f_21342_ = new FlyingMoveControl(this, 20, true);
		this.f_21365_ = new Allay.AllayLookControl(this);
		this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
		this.m_21441_(BlockPathTypes.WATER_BORDER, 1.0F);
		this.m_21441_(BlockPathTypes.COCOA, -1.0F);
		this.m_21441_(BlockPathTypes.FENCE, -1.0F);
		this.m_21553_(true);
	}

	public float getHoldingItemAnimationProgress(float partialTicks)
	{
		// Mth.m_14179_ receives partialTicks and both tick values. Dividing by 5.0 scales the
		// clamped 0..5 counter, so a counter at 5 yields 1.0.
		return Mth.m_14179_(partialTicks, this.holdingItemAnimationTicks0, this.holdingItemAnimationTicks) / 5.0F;
	}

	public float getSpinningProgress(float partialTicks)
	{
		// Same scheme as the holding progress, but over the 0..15 spin range, so 15 maps to 1.0.
		return Mth.m_14179_(partialTicks, this.spinningAnimationTicks0, this.spinningAnimationTicks) / 15.0F;
	}

	private boolean isDuplicationItem(ItemStack stack)
	{
		return DUPLICATION_ITEM.test(stack);
	}

	/**
	 * Takes one item from the stack unless the player's m_150110_().f_35937_ flag is set; m_6071_
	 * repeats the same check inline for other items.
	 */
	private void removeInteractionItem(Player player, ItemStack stack)
	{
		if (!player.m_150110_().f_35937_)
		{
			stack.m_41774_(1);
		}

	}

	public void m_7822_(byte eventId)
	{
		// event 18 is broadcast after a duplication
		if (eventId == 18)
		{
			// Each of the three hearts gets its own random velocity from spawnHeartParticle.
			for (int i = 0; i < 3; ++i)
			{
				this.spawnHeartParticle();
			}
		} else
		{
			super.m_7822_(eventId);
		}

	}

	private void spawnHeartParticle()
	{
		// Every velocity axis is a Gaussian sample scaled by 0.02, so most puffs drift slowly in a
		// random direction. The spawn point is raised 0.5 above m_20187_().
		double xSpeed = this.f_19796_.nextGaussian() * 0.02D;
		double ySpeed = this.f_19796_.nextGaussian() * 0.02D;
		double zSpeed = this.f_19796_.nextGaussian() * 0.02D;
		this.f_19853_.m_7106_(ParticleTypes.f_123750_, this.m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D), xSpeed,
				ySpeed, zSpeed);
	}

	public boolean isDancing()
	{
		return this.f_19804_.m_135370_(DATA_DANCING);
	}

	public void setDancing(boolean shouldDance)
	{
		// Writes only when f_19853_.f_46443_ is false. Calls made on the other side change
		// nothing, and the value reaches them through synced data.
		if (!this.f_19853_.f_46443_)
		{
			this.f_19804_.m_135381_(DATA_DANCING, shouldDance);
		}

	}

	private boolean shouldStopDancing()
	{
		// Grows the bounding box by 11 blocks on x and z and by 9 on y, then scans every block
		// state inside it. The result is true only when none passes isJukebox.
		return this.f_19853_.m_45556_(this.m_142469_().m_82377_(11.0D, 9.0D, 11.0D)).noneMatch(this::isJukebox);
	}

	protected boolean isJukebox(BlockState state)
	{
		// A jukebox counts only while its f_54254_ property is true; any other block returns
		// false.
		if (state.m_60734_() instanceof JukeboxBlock)
		{
			return state.m_61143_(JukeboxBlock.f_54254_);
		} else
		{
			return false;
		}
	}

	public void m_8107_()
	{
		super.m_8107_();
		// Runs on the server while m_6084_ holds, once every 10 ticks, and calls m_5634_ with 1.0.
		if (!this.f_19853_.f_46443_ && this.m_6084_() && this.f_19797_ % 10 == 0)
		{
			this.m_5634_(1.0F);
		}
		// Runs on both sides, but setDancing ignores client calls, so only the server result is
		// stored.
		if (this.f_19797_ % 20 == 0)
		{
			if (this.shouldStopDancing())
			{
				this.setDancing(false);
			} else if (!this.isDancing())
			{
				this.setDancing(true);
			}
		}
		// Called on every m_8107_ pass, so the 6000-tick cooldown drains by one per call on each
		// side.
		this.updateDuplicationCooldown();
	}

	public void m_8119_()
	{
		super.m_8119_();
		// Everything below only updates animation counters, and only while f_19853_.f_46443_ is
		// true.
		if (this.f_19853_.f_46443_)
		{
			this.holdingItemAnimationTicks0 = this.holdingItemAnimationTicks;
			if (this.hasItemInHand())
			{
				// Clamped to 0..5, so the held-item pose takes five ticks to fade in and five to
				// fade out.
				this.holdingItemAnimationTicks = Mth.m_14036_(this.holdingItemAnimationTicks + 1.0F, 0.0F, 5.0F);
			} else
			{
				this.holdingItemAnimationTicks = Mth.m_14036_(this.holdingItemAnimationTicks - 1.0F, 0.0F, 5.0F);
			}

			if (this.isDancing())
			{
				++this.dancingAnimationTicks;
				// The previous value is saved before changing the current one, so the spin
				// progress can be interpolated between the two.
				this.spinningAnimationTicks0 = this.spinningAnimationTicks;
				if (this.isSpinning())
				{
					++this.spinningAnimationTicks;
				} else
				{
					--this.spinningAnimationTicks;
				}

				// Example: spinning for 20 ticks would reach 20, but the clamp holds it at 15. The
				// following non-spinning ticks then walk it back to 0.
				this.spinningAnimationTicks = Mth.m_14036_(this.spinningAnimationTicks, 0.0F, 15.0F);
			} else
			{
				// Stopping the dance zeroes all three counters, so the next dance starts at the
				// beginning of a spin cycle.
				this.dancingAnimationTicks = 0.0F;
				this.spinningAnimationTicks = 0.0F;
				this.spinningAnimationTicks0 = 0.0F;
			}
		}
	}

	public boolean hasItemInHand()
	{
		return !this.m_21120_(InteractionHand.MAIN_HAND).m_41619_();
	}

	public boolean isSpinning()
	{
		// Each 55-tick cycle spins for its first 15 ticks. Example: tick 70 gives 70 % 55 = 15,
		// which is not below 15, so there is no spin; tick 110 gives 0, so spinning resumes.
		float f = this.dancingAnimationTicks % 55.0F;
		return f < 15.0F;
	}

	private boolean canDuplicate()
	{
		return this.f_19804_.m_135370_(DATA_CAN_DUPLICATE);
	}

	private void resetDuplicationCooldown()
	{
		// Both the parent and the new copy call this, so each must wait 6000 ticks before it can
		// duplicate again.
		this.duplicationCooldown = 6000L;
		this.f_19804_.m_135381_(DATA_CAN_DUPLICATE, false);
	}

	private void updateDuplicationCooldown()
	{
		if (this.duplicationCooldown > 0L)
		{
			--this.duplicationCooldown;
		}

		// Only when f_19853_.m_5776_() is false is the flag turned back on, once the counter
		// reaches 0 and the flag is still off.
		if (!this.f_19853_.m_5776_() && this.duplicationCooldown == 0L && !this.canDuplicate())
		{
			this.f_19804_.m_135381_(DATA_CAN_DUPLICATE, true);
		}

	}

	private void duplicateAllay()
	{
		// m_20615_ can return null. In that case nothing is spawned and neither allay's cooldown
		// changes.
		Allay allay = Registrations.ALLAY.get().m_20615_(this.f_19853_);
		if (allay != null)
		{
			// The copy is placed at this allay's exact position, then m_21530_ is called on it
			// before it is added with m_7967_.
			allay.m_20219_(this.m_20182_());
			allay.m_21530_();
			allay.resetDuplicationCooldown();
			this.resetDuplicationCooldown();
			this.f_19853_.m_7967_(allay);
		}
	}

	public void m_7380_(CompoundTag tag)
	{
		super.m_7380_(tag);
		// The note block position and the owner are written only when present. Color goes in as a
		// byte of the dye id, and the cooldown goes in as a long.
		if (this.hasNoteBlock())
		{
			tag.m_128365_(TAG_NOTE_BLOCK_POS, NbtUtils.m_129224_(this.getNoteBlockPos()));
		}
		tag.m_128344_("Color", (byte) this.getColor().m_41060_());
		if (this.m_142504_() != null)
		{
			tag.m_128362_("Owner", this.m_142504_());
		}
		tag.m_128356_("DuplicationCooldown", this.duplicationCooldown);
		tag.m_128379_("CanDuplicate", this.canDuplicate());

	}

	public void m_7378_(CompoundTag tag)
	{
		// Cleared first, so a tag without the key also wipes any position held before loading.
		this.savedNoteBlockPos = null;
		if (tag.m_128441_(TAG_NOTE_BLOCK_POS))
		{
			this.savedNoteBlockPos = NbtUtils.m_129239_(tag.m_128469_(TAG_NOTE_BLOCK_POS));
		}
		if (tag.m_128425_("Color", 99))
		{
			this.setColor(DyeColor.m_41053_(tag.m_128451_("Color")));
		}
		UUID uuid;
		// An owner stored as a UUID is read directly. Otherwise the tag is read as a name string
		// and converted through OldUsersConverter; a null result leaves the owner unchanged.
		if (tag.m_128403_("Owner"))
		{
			uuid = tag.m_128342_("Owner");
		} else
		{
			String ownerName = tag.m_128461_("Owner");
			uuid = OldUsersConverter.m_11083_(this.m_20194_(), ownerName);
		}
		if (uuid != null)
		{
			try
			{
				// Any Throwable from setOwnerUUID is swallowed, and loading continues with the
				// remaining keys.
				this.setOwnerUUID(uuid);
			} catch (Throwable throwable1)
			{
			}
		}

		this.duplicationCooldown = tag.m_128451_("DuplicationCooldown");
		this.f_19804_.m_135381_(DATA_CAN_DUPLICATE, tag.m_128471_("CanDuplicate"));
		// super runs last, after this class's own keys have been applied.
		super.m_7378_(tag);
	}

	protected void m_8097_()
	{
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
		this.f_19804_.m_135372_(DATA_COLOR, DyeColor.LIGHT_BLUE.m_41060_());
		this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
		this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
		this.f_19804_.m_135372_(DATA_DANCING, false);
		// A new allay starts with CanDuplicate true while duplicationCooldown starts at 0, so it
		// can duplicate at once.
		this.f_19804_.m_135372_(DATA_CAN_DUPLICATE, true);
	}

	public float m_5610_(BlockPos pos, LevelReader levelReader)
	{
		// Positions whose block state passes m_60795_ score 10.0, and all others score 0.0.
		return levelReader.m_8055_(pos).m_60795_() ? 10.0F : 0.0F;
	}

	protected void m_7581_(ItemEntity itemEntity)
	{
		// Pickup is passed to super only when getOwner resolves to an entity in f_19853_. An allay
		// with no owner, or whose owner is not found in the level, picks nothing up here.
		if (this.getOwner() != null)
		{
			super.m_7581_(itemEntity);
		}
	}

	public DyeColor getColor()
	{
		return DyeColor.m_41053_(this.f_19804_.m_135370_(DATA_COLOR));
	}

	public void setColor(DyeColor color)
	{
		this.f_19804_.m_135381_(DATA_COLOR, color.m_41060_());
	}

	protected void m_8099_()
	{
		// Goals with lower numbers are considered first. Panic, at speed 1.4, outranks tempting at
		// 1.2 and breeding at 1.0, and the wander goal comes last at 6.
		this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4D));
		this.f_21345_.m_25352_(2, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
		this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
		this.f_21345_.m_25352_(6, new Allay.AllayWanderGoal());
	}

	public Allay getBreedOffspring(ServerLevel level, AgeableMob partner)
	{
		return Registrations.ALLAY.get().m_20615_(level);
	}

	@javax.annotation.Nullable
	public UUID m_142504_()
	{
		// Returns null when the synced Optional is empty.
		return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
	}

	public void setOwnerUUID(@javax.annotation.Nullable UUID ownerUUID)
	{
		this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(ownerUUID));
	}

	@javax.annotation.Nullable
	public LivingEntity getOwner()
	{
		// The owner is found by looking its UUID up in f_19853_ through m_46003_. An
		// IllegalArgumentException during the lookup yields null.
		try
		{
			if (m_142504_() == null)
			{
				return null;
			}
			UUID uuid = this.m_142504_();
			return uuid == null ? null : this.f_19853_.m_46003_(uuid);
		} catch (IllegalArgumentException illegalargumentexception)
		{
			return null;
		}
	}

	public boolean isOwnedBy(LivingEntity entity)
	{
		// Compares by reference with the resolved owner, so a null argument matches when no owner
		// resolves.
		return entity == this.getOwner();
	}

	public boolean m_7252_(ItemStack stack)
	{
		// The answer depends only on the main hand being empty and ignores the offered stack.
		return this.m_6844_(EquipmentSlot.MAINHAND).m_41619_();
	}

	public boolean m_7327_(Entity target)
	{
		return false;
	}

	/**
	 * Picks a random air point biased toward pos and paths to it. heightDiff above 2 gives a bias
	 * of 4, below -2 gives -4, and otherwise 0.
	 */
	void pathfindRandomlyTowards(BlockPos pos)
	{
		Vec3 vec3 = Vec3.m_82539_(pos);
		int verticalBias = 0;
		BlockPos blockpos = this.m_142538_();
		int heightDiff = (int) vec3.f_82480_ - blockpos.m_123342_();
		if (heightDiff > 2)
		{
			verticalBias = 4;
		} else if (heightDiff < -2)
		{
			verticalBias = -4;
		}

		int horizontalRange = 6;
		int verticalRange = 8;
		int distance = blockpos.m_123333_(pos);
		// Close targets shrink both ranges to half the distance from m_123333_. Example: a
		// distance of 10 gives ranges of 5 and 5, while a distance of 20 keeps 6 and 8.
		if (distance < 15)
		{
			horizontalRange = distance / 2;
			verticalRange = distance / 2;
		}

		Vec3 randomPos = AirRandomPos.m_148387_(this, horizontalRange, verticalRange, verticalBias, vec3, (float) Math.PI / 10F);
		if (randomPos != null)
		{
			// m_26529_(0.5F) is applied before the path starts, and the move itself uses speed
			// 1.2; with no point found, nothing changes.
			this.f_21344_.m_26529_(0.5F);
			this.f_21344_.m_26519_(randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_, 1.2D);
		}

	}

	@Nullable
	public BlockPos getSavedNoteBlockPos()
	{
		return this.savedNoteBlockPos;
	}

	public boolean hasSavedNoteBlockPos()
	{
		return this.savedNoteBlockPos != null;
	}

	public void setSavedNoteBlockPos(BlockPos pos)
	{
		this.savedNoteBlockPos = pos;
	}

	private boolean isTiredOfLookingForItem()
	{
		// True once the counter passes 601; with one increment per m_8024_ call, that happens on
		// the 602nd counted call.
		return this.ticksWithoutItemSinceExitingNoteBlock > 601;
	}

	protected void m_8024_()
	{
		// itemPickUpCooldown counts down once per call on the server only. While it is above 0,
		// m_21531_ returns false.
		if (itemPickUpCooldown > 0 && !this.f_19853_.f_46443_)
		{
			itemPickUpCooldown--;
		}
		if (!this.f_19853_.f_46443_)
		{
			// An empty main hand resets the counter, so it measures time only while the allay
			// holds an item.
			if (!this.m_21033_(EquipmentSlot.MAINHAND))
			{
				resetTicksWithoutItemSinceExitingNoteBlock();
			}
			// Counts only while the off hand is empty. Once anything has been gathered, the
			// counter stops rising.
			if (this.m_21033_(EquipmentSlot.MAINHAND) && !this.m_21033_(EquipmentSlot.OFFHAND))
				this.ticksWithoutItemSinceExitingNoteBlock++;
		}
	}

	public void resetTicksWithoutItemSinceExitingNoteBlock()
	{
		this.ticksWithoutItemSinceExitingNoteBlock = 0;
	}

	public InteractionResult m_6071_(Player player, InteractionHand hand)
	{
		// On the client the interaction is consumed at once, and every change below happens only
		// on the server.
		if (this.f_19853_.f_46443_)
		{
			return InteractionResult.CONSUME;
		}

		ItemStack itemstack = player.m_21120_(hand);
		// Duplication is checked before the other branches. A dancing allay with the duplication
		// item and CanDuplicate set copies itself, plays a sound and uses up one item.
		if (this.isDancing() && this.isDuplicationItem(itemstack) && this.canDuplicate())
		{
			this.duplicateAllay();
			this.f_19853_.m_7605_(this, (byte) 18);
			this.f_19853_.m_6269_(player, this, SoundEvents.f_144243_,
					SoundSource.NEUTRAL, 2.0F, 1.0F);
			this.removeInteractionItem(player, itemstack);
			return InteractionResult.SUCCESS;
		}

		// A one-item copy is taken from player.m_21205_(), even when the interaction came through
		// the other hand.
		ItemStack item = player.m_21205_().m_41777_();
		item.m_41764_(1);
		if (itemstack.m_41619_())
		{

			// An empty hand takes everything back: the owner is cleared, and both hands are
			// dropped with m_19983_ and emptied. The cooldown of 60 stops m_21531_ from letting
			// the allay pick the drops straight up.
			if (!this.m_21205_().m_41619_())
			{
				setOwnerUUID(null);
				itemPickUpCooldown = 60;
				this.m_5496_(Registrations.ALLAY_TAKEN.get(), 1F, 1F);
				if (this.m_21033_(EquipmentSlot.MAINHAND))
				{
					this.m_19983_(this.m_21205_());
					this.m_19983_(this.m_21206_());
					this.m_21468_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
					this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
				}
			}
			return InteractionResult.SUCCESS;
		}
		if (!(itemstack.m_41720_() instanceof DyeItem))
		{
			// The owner is set to this player before the stack-size check. A FAIL result for an
			// item with m_41741_ of 1 still changes the owner.
			setOwnerUUID(player.m_142081_());
			if (itemstack.m_41741_() > 1)
			{
				itemPickUpCooldown = 60;
				this.m_5496_(Registrations.ALLAY_GIVEN.get(), 1F, 1F);
				// Anything already held in either hand is dropped first. The off hand is cleared,
				// and the main hand then gets the one-item copy.
				if (this.m_21033_(EquipmentSlot.MAINHAND))
				{
					this.m_19983_(this.m_21205_());
					this.m_19983_(this.m_21206_());
					this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
				}
				this.m_21468_(EquipmentSlot.MAINHAND, item);
				this.m_146859_(GameEvent.f_157771_, this.m_146901_());
				if (!player.m_150110_().f_35937_)
				{
					itemstack.m_41774_(1);
				}
				return InteractionResult.SUCCESS;
			} else
			{
				return InteractionResult.FAIL;
			}
		}

		// A dye of a new color recolors the allay and uses up one dye. A dye of the same color
		// falls through to super.m_6071_.
		DyeColor dyecolor = ((DyeItem) itemstack.m_41720_()).m_41089_();
		if (dyecolor != this.getColor())
		{
			this.setColor(dyecolor);
			if (!player.m_150110_().f_35937_)
			{
				itemstack.m_41774_(1);
			}

			return InteractionResult.SUCCESS;
		} else
		{
			return super.m_6071_(player, hand);
		}


	}

	@VisibleForDebug
	public boolean hasNoteBlock()
	{
		// Gives the same answer as hasSavedNoteBlockPos.
		return this.savedNoteBlockPos != null;
	}

	@Nullable
	@VisibleForDebug
	public BlockPos getNoteBlockPos()
	{
		return this.savedNoteBlockPos;
	}

	@VisibleForDebug
	public GoalSelector getGoalSelector()
	{
		return this.f_21345_;
	}

	public float m_6073_()
	{
		return 1.0F;
	}

	boolean isNoteBlockValid()
	{
		if (!this.hasNoteBlock())
		{
			return false;
		} else
		{
			// If the block at the saved position is no longer a NoteBlock, the position is
			// cleared, so later calls return false early.
			Block block = this.f_19853_.m_8055_(this.savedNoteBlockPos).m_60734_();
			if (!(block instanceof NoteBlock))
			{
				this.savedNoteBlockPos = null;
			}

			return block instanceof NoteBlock;
		}
	}

	boolean isTooFarAway(BlockPos pos)
	{
		// True when pos is not within 32 by closerThan.
		return !this.closerThan(pos, 32);
	}

	public static AttributeSupplier.Builder createAttributes()
	{
		// Starts from Mob.m_21552_() and sets five attribute values: 16, 0.6, 0.3, 2 and 64.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 16.0D).m_22268_(Attributes.f_22280_, 0.6F)
				.m_22268_(Attributes.f_22279_, 0.3F).m_22268_(Attributes.f_22281_, 2.0D)
				.m_22268_(Attributes.f_22277_, 64.0D);
	}

	protected PathNavigation m_6037_(Level level)
	{
		FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level)
		{
			// A position counts only when the block below it (m_7495_) fails m_60795_, the same
			// test m_5610_ uses to score 10.0.
			public boolean m_6342_(BlockPos pos)
			{
				return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
			}

			public void m_7638_()
			{
				super.m_7638_();
			}
		};
		// The three flag calls are made once here, before the navigation is handed back.
		flyingpathnavigation.m_26440_(false);
		flyingpathnavigation.m_7008_(false);
		flyingpathnavigation.m_26443_(true);
		return flyingpathnavigation;
	}

	public boolean m_6898_(ItemStack stack)
	{
		// Breeding accepts only Items.f_42572_, while tempting accepts the whole FOOD_ITEMS list.
		return stack.m_150930_(Items.f_42572_);
	}

	boolean isNoteBlockValid(BlockPos pos)
	{
		// Unlike the no-argument version, this one also requires m_46749_ at pos, needs the exact
		// block Blocks.f_50065_, and never clears the saved position.
		return this.f_19853_.m_46749_(pos) && this.f_19853_.m_8055_(pos).m_60713_(Blocks.f_50065_);
	}

	protected SoundEvent m_7515_()
	{
		// Depends on searchingForItem, which only the wander goal changes.
		return this.searchingForItem ? Registrations.ALLAY_IDLE_WITH_ITEM.get()
				: Registrations.ALLAY_IDLE_WITHOUT_ITEM.get();
	}

	protected SoundEvent m_5592_()
	{
		return Registrations.ALLAY_DEATH.get();
	}

	protected SoundEvent m_7975_(DamageSource damageSource)
	{
		return Registrations.ALLAY_HURT.get();
	}

	protected void m_7355_(BlockPos pos, BlockState state)
	{
	}

	protected float m_6121_()
	{
		return 0.4F;
	}

	protected float m_6431_(Pose pose, EntityDimensions dimensions)
	{
		// Both branches give half of f_20378_, so m_6162_ makes no difference.
		return this.m_6162_() ? dimensions.f_20378_ * 0.5F : dimensions.f_20378_ * 0.5F;
	}

	/**
	 * Always false; together with the empty m_7840_ below, falling triggers nothing through these
	 * hooks.
	 */
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source)
	{
		return false;
	}

	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos)
	{
	}

	public boolean m_21531_()
	{
		// Any remaining itemPickUpCooldown blocks pickups; only a value of exactly 0 defers to
		// super.
		if (itemPickUpCooldown == 0)
		{
			return super.m_21531_();
		} else
		{
			return false;
		}
	}

	public static boolean checkAllaySpawnRules(EntityType<? extends Allay> pType, ServerLevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, Random pRandom)
	{
		// The config switch picks the rule. The night rule adds the darkness test and m_21400_,
		// the other uses m_27577_, and both exclude Difficulty.PEACEFUL.
		if (AllayModConfig.SPAWN_RULE_NIGHT.get())
		{
			return pLevel.m_46791_() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(pLevel, pPos, pRandom) && m_21400_(pType, pLevel, pReason, pPos, pRandom);
		}
		return pLevel.m_46791_() != Difficulty.PEACEFUL && m_27577_(pType, pLevel, pReason, pPos, pRandom);
	}

	public static boolean isDarkEnoughToSpawn(ServerLevelAccessor pLevel, BlockPos pPos, Random pRandom)
	{
		// Sky light must not exceed a roll from 0 to 31. Example: sky light 15 passes only on
		// rolls of 15 to 31, which is 17 of 32; sky light 0 always passes.
		if (pLevel.m_45517_(LightLayer.SKY, pPos) > pRandom.nextInt(32))
		{
			return false;
		}
		else if (pLevel.m_45517_(LightLayer.BLOCK, pPos) > 0)
		{
			return false;
		}
		else
		{
			// The light value must not exceed a roll from 0 to 7. Example: 3 passes on rolls of 3
			// to 7, five chances in eight, and any value above 7 never passes.
			int light = pLevel.m_6018_().m_46470_() ? pLevel.m_46849_(pPos, 10) : pLevel.m_46803_(pPos);
			return light <= pRandom.nextInt(8);
		}
	}

	protected boolean m_8028_()
	{
		return false;
	}

	public boolean m_142039_()
	{
		// Delegates to m_142592_, which is true whenever f_19861_ is false.
		return this.m_142592_();
	}

	public float getDancingTick()
	{
		return dancingAnimationTicks;
	}

	public boolean m_142592_()
	{
		return !this.f_19861_;
	}

	public boolean m_6469_(DamageSource source, float amount)
	{
		// When m_6673_ reports the source, damage is refused without calling super.
		if (this.m_6673_(source))
		{
			return false;
		} else
		{
			return super.m_6469_(source, amount);
		}
	}

	public MobType m_6336_()
	{
		return MobType.f_21640_;
	}

	protected void jumpInLiquid(Tag<Fluid> fluid)
	{
		// Adds only 0.01 upward to the current velocity, a gentle rise in liquid.
		this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.01D, 0.0D));
	}

	public Vec3 m_7939_()
	{
		// The offset's y is half of m_20192_() and its z is 0.2 of m_20205_().
		return new Vec3(0.0D, 0.5F * this.m_20192_(), this.m_20205_() * 0.2F);
	}

	boolean closerThan(BlockPos pos, int distance)
	{
		// Measured from the allay's own block position, m_142538_().
		return pos.m_123314_(this.m_142538_(), distance);
	}

	public boolean m_6573_(Player player)
	{
		return true;
	}

	public AgeableMob m_142606_(ServerLevel level, AgeableMob partner)
	{
		// Forwards to getBreedOffspring, which creates a fresh allay of the registered type.
		// Nothing is copied from either parent.
		return this.getBreedOffspring(level, partner);
	}

	@Nullable
	public Entity m_142480_()
	{
		return this.getOwner();
	}


	/**
	 * Only forwards m_8128_ to LookControl, with no behavior of its own.
	 */
	class AllayLookControl extends LookControl
	{
		AllayLookControl(Mob allay)
		{
			super(allay);
		}

		public void m_8128_()
		{
			super.m_8128_();
		}
	}

	/**
	 * Claims only Goal.Flag.MOVE, starts whenever m_27593_ is false, and keeps running while the
	 * navigation reports m_26572_. All planning happens in m_8056_, so a new decision is made each
	 * time a path ends and the goal restarts.
	 */
	class AllayWanderGoal extends Goal
	{
		/**
		 * Matches an item entity when its stack is the same item as the main hand, m_6084_ is true
		 * and m_32063_ is false. The main hand is read each time the test runs.
		 */
		public Predicate<ItemEntity> allowedItems = (itemEntity) ->
		{
			ItemStack itemstack = itemEntity.m_32055_();
			return itemstack.m_150930_(Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41720_()) && itemEntity.m_6084_() && !itemEntity.m_32063_();
		};

		AllayWanderGoal()
		{
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}


		public boolean m_8036_()
		{
			return !Allay.this.m_27593_();
		}

		public boolean m_8045_()
		{
			return Allay.this.f_21344_.m_26572_();
		}

		public void m_8056_()
		{
			allowedItems = (itemEntity) ->
			{
				ItemStack itemstack = itemEntity.m_32055_();
				return itemstack.m_150930_(Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41720_()) && itemEntity.m_6084_() && !itemEntity.m_32063_();
			};

			// Gathering needs both a main-hand item and a resolved owner; otherwise the else
			// branch at the end only wanders.
			if (!Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41619_() && Allay.this.getOwner() != null)
			{
				// The search box is the owner's bounding box grown by 32 on each axis, not the
				// allay's own box.
				List<ItemEntity> list = Allay.this.f_19853_.m_6443_(ItemEntity.class, Allay.this.getOwner().m_142469_().m_82377_(32D, 32D, 32D), allowedItems);
				if (!list.isEmpty())
				{
					ItemStack itemstack = Allay.this.m_21206_();
					// searchForItemInDistance runs only when the off-hand stack passes m_41753_.
					// When it returns true, it has already started a path to the chosen pile.
					if (!itemstack.m_41753_() || !searchForItemInDistance(Allay.this, 32D, 32D, 32D))
					{
						// nothing reachable to collect: bring the carried items back to the owner
						if (Allay.this.m_21206_().m_41619_() || Allay.this.getOwner() == null)
						{
							// With nothing in the off hand there is nothing to deliver, so the
							// goal ends without a path and starts again.
							return;
						}
						Allay.this.f_21344_.m_26519_(Allay.this.getOwner().m_20185_(), Allay.this.getOwner().m_20186_() + 1, Allay.this.getOwner().m_20189_(), 1.2F);

						// Delivery happens within 2.0 by m_20270_. The off hand is dropped, the
						// counter resets, and the cooldown of 60 keeps the drop from being picked
						// straight back up.
						if (Allay.this.getOwner().m_20270_(Allay.this) <= 2.0f)
						{
							itemPickUpCooldown = 60;
							resetTicksWithoutItemSinceExitingNoteBlock();
							Allay.this.m_19983_(Allay.this.m_21206_());
							Allay.this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
						}
					} else
					{
						searchingForItem = true;
						targetFound = true;
						// The second lookup uses the allay's own box grown by 1, so only piles it
						// is touching are absorbed.
						list = Allay.this.f_19853_.m_6443_(ItemEntity.class, Allay.this.m_142469_().m_82377_(1D, 1D, 1D), allowedItems);
						if (!list.isEmpty())
						{
							// The loop leaves lastIndex at list.size() - 1, so the last entry is
							// chosen. Example: three entries give index 2.
							int lastIndex = 0;
							for (int index = 0; index < list.size(); ++index)
							{
								lastIndex = index;
							}
							ItemStack groundStack = list.get(lastIndex).m_32055_();
							// A pile merges only if both counts fit within the ground stack's max
							// and the cooldown is 0. Example: 40 on the ground and 20 carried with
							// a max of 64 merge into 60, but 30 carried gives 70 and the allay
							// heads back to the owner.
							if (groundStack.m_41613_() + itemstack.m_41613_() <= groundStack.m_41741_() && itemPickUpCooldown == 0)
							{
								Allay.this.m_21573_().m_5624_(list.get(lastIndex), 1.2F);
								// An off hand of Items.f_41852_ takes a copy of the ground stack.
								// Otherwise the counts are added, and the ground entity is then
								// removed with m_146870_.
								if (itemstack.m_150930_(Items.f_41852_))
								{
									itemstack = groundStack.m_41777_();
									Allay.this.m_21468_(EquipmentSlot.OFFHAND, itemstack);
								} else
								{
									itemstack.m_41764_(groundStack.m_41613_() + itemstack.m_41613_());
								}
								list.get(lastIndex).m_146870_();
							} else
							{
								// The pile cannot be merged, so the allay flies half a block off
								// the owner's corner and one block up, delivering once within 2.0.
								Allay.this.f_21344_.m_26519_(Allay.this.getOwner().m_20185_() + 0.5D,
										Allay.this.getOwner().m_20186_() + 1D,
										Allay.this.getOwner().m_20189_() + 0.5D, 1.2F);
								if (Allay.this.getOwner().m_20270_(Allay.this) <= 2.0f)
								{
									itemPickUpCooldown = 60;
									resetTicksWithoutItemSinceExitingNoteBlock();
									Allay.this.m_19983_(Allay.this.m_21206_());
									Allay.this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
								}
							}
						}
					}
				} else
				{
					// No matching items are near the owner. Anything already gathered is brought
					// back; only an empty off hand moves on to wandering.
					if (!Allay.this.m_21206_().m_41619_() && Allay.this.getOwner() != null)
					{
						Allay.this.f_21344_.m_26519_(Allay.this.getOwner().m_20185_(),
								Allay.this.getOwner().m_20186_() + 1D,
								Allay.this.getOwner().m_20189_(), 1.2F);
						if (Allay.this.getOwner().m_20270_(Allay.this) <= 2.0f)
						{
							itemPickUpCooldown = 60;
							resetTicksWithoutItemSinceExitingNoteBlock();
							Allay.this.m_19983_(Allay.this.m_21206_());
							Allay.this.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
						}
					} else
					{
						// findPos may return null, and the allay's own position is then used as
						// the wander point.
						Vec3 randomPos = findPos();
						if (randomPos == null)
						{
							randomPos = Allay.this.m_20182_();
						}

						if(Allay.this.getOwner() != null)
						{
							// When m_20280_ from the owner is at least 60, the allay returns to
							// the owner at 1.5. Otherwise it flies to a point 1.5 above the chosen
							// block at 0.9.
							if (Allay.this.getOwner().m_20280_(Allay.this) >= 60.0f)
							{
								Allay.this.f_21344_.m_26519_(Allay.this.getOwner().m_20185_()+0.5F, Allay.this.getOwner().m_20186_() + 1.5F, Allay.this.getOwner().m_20189_()+0.5F, 1.5D);
							} else
							{
								BlockPos blockpos = new BlockPos(randomPos);
								Allay.this.f_21344_.m_26519_(blockpos.m_123341_() + 0.5D,
										blockpos.m_123342_() + 1.5D,
										blockpos.m_123343_() + 0.5D, 0.9F);
							}
						} else
						{
							BlockPos blockpos = new BlockPos(randomPos);
							Allay.this.f_21344_.m_26519_(blockpos.m_123341_() + 0.5D,
							blockpos.m_123342_() + 1.5D,
							blockpos.m_123343_() + 0.5D, 0.9F);
						}
					}
				}
			} else
			{
				// With an empty main hand or no owner, nothing is gathered, the counter stays at 0
				// and the ambient sound is the one without an item.
				searchingForItem = false;
				Allay.this.resetTicksWithoutItemSinceExitingNoteBlock();
				// Same wander and return-to-owner choice as the branch above, but reached with an
				// empty main hand or no owner.
				Vec3 randomPos = findPos();
				if (randomPos == null)
				{
					randomPos = Allay.this.m_20182_();
				}

				if(Allay.this.getOwner() != null)
				{
					if (Allay.this.getOwner().m_20280_(Allay.this) >= 60.0f)
					{
						Allay.this.f_21344_.m_26519_(Allay.this.getOwner().m_20185_()+0.5, Allay.this.getOwner().m_20186_() + 1.5D, Allay.this.getOwner().m_20189_()+0.5, 1.5D);
					} else
					{
						BlockPos blockpos = new BlockPos(randomPos);
						Allay.this.f_21344_.m_26519_(blockpos.m_123341_() + 0.5D, blockpos.m_123342_() + 1.5D, blockpos.m_123343_() + 0.5D, 0.9F);
					}
				} else
				{
					BlockPos blockpos = new BlockPos(randomPos);
					Allay.this.f_21344_.m_26519_(blockpos.m_123341_() + 0.5D, blockpos.m_123342_() + 1.5D, blockpos.m_123343_() + 0.5D, 0.9F);
				}
			}
		}

		@Nullable
		private Vec3 findPos()
		{
			// The search is aimed along the allay's view vector from m_20252_(0.0F).
			Vec3 direction = Allay.this.m_20252_(0.0F);
			// First tries HoverRandomPos within 8 horizontally and 7 vertically in a quarter-turn
			// arc. If that finds nothing, it falls back to AirAndWaterRandomPos with 8, 4 and -2;
			// both can fail, so the result may be null.
			Vec3 randomPos = HoverRandomPos.m_148465_(Allay.this, 8, 7, direction.f_82479_, direction.f_82481_, (float) Math.PI / 2F, 3, 1);
			return randomPos != null ? randomPos : AirAndWaterRandomPos.m_148357_(Allay.this, 8, 4, -2, direction.f_82479_, direction.f_82481_, (float) Math.PI / 2F);
		}

		public boolean searchForItemInDistance(Allay entity, double rangeX, double rangeY, double rangeZ)
		{
			if(Allay.this.getOwner() == null)
			{
				return false;
			} else
			{
				allowedItems = (itemEntity) ->
				{
					ItemStack itemstack = itemEntity.m_32055_();
					return itemstack.m_150930_(Allay.this.m_6844_(EquipmentSlot.MAINHAND).m_41720_()) && itemEntity.m_6084_() && !itemEntity.m_32063_();
				};
				// Candidates come from the owner's box grown by the given ranges, and the entity
				// argument supplies the level and the navigation.
				List<ItemEntity> list = entity.f_19853_.m_6443_(ItemEntity.class, Allay.this.getOwner().m_142469_().m_82377_(rangeX, rangeY, rangeZ), allowedItems);
				if (!list.isEmpty())
				{
					// Starts from the first match and replaces it only when another is strictly
					// closer to the allay by m_20270_, so ties keep the earlier entry.
					ItemEntity closestStack = list.get(0);
					for (ItemEntity itemEntity : list)
					{
						if (itemEntity != closestStack && itemEntity.m_20270_(Allay.this) < closestStack.m_20270_(Allay.this))
						{
							closestStack = itemEntity;
						}
					}
					ItemStack carriedStack = Allay.this.m_21206_();
					ItemStack closestItemStack = closestStack.m_32055_();
					// Only the nearest pile is tested. Example: with 50 on the ground, 20 carried
					// and a max of 64, the sum of 70 returns false even if a farther pile would
					// fit.
					if (closestItemStack.m_41613_() + carriedStack.m_41613_() <= closestItemStack.m_41741_())
					{
						entity.m_21573_().m_5624_(closestStack, 1.2F);
						return true;
					}

				}
				return false;
			}
		}
	}
}
