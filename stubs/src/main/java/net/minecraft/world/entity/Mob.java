// Stand-in for Minecraft 1.18's net.minecraft.world.entity.Mob, not the real class: goals and target goals,
// navigation, look and move control, target, loot pick-up, held-slot drops, saved hand items, ambient sound and its
// server AI step.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private int ambientSoundTime;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Hand items are saved as a compound keyed MainHand and OffHand here; Minecraft saves
        // HandItems as a list of two stacks, beside armor, drop chances and other fields.
        CompoundTag hands = new CompoundTag();
        hands.m_128365_("MainHand", m_21205_().save(new CompoundTag()));
        hands.m_128365_("OffHand", m_21206_().save(new CompoundTag()));
        tag.m_128365_("HandItems", hands);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag hands = tag.m_128469_("HandItems");
        if (hands.m_128441_("MainHand")) {
            setItemSlot(EquipmentSlot.MAINHAND, ItemStack.of(hands.m_128469_("MainHand")));
            setItemSlot(EquipmentSlot.OFFHAND, ItemStack.of(hands.m_128469_("OffHand")));
        }
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22277_, 16.0);
    }

    public static boolean m_21400_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, Random random) {
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_60734_().hasCollision();
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public float m_21439_(BlockPathTypes type) {
        return pathfindingMalus.getOrDefault(type, type.getMalus());
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public boolean m_21531_() {
        return canPickUpLoot;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public void m_21468_(EquipmentSlot slot, ItemStack stack) {
        setItemSlot(slot, stack);
        persistenceRequired = true;
    }

    public boolean m_7252_(ItemStack stack) {
        return true;
    }

    /** Takes the item entity's stack into the empty main hand when the mob can hold it. */
    protected void m_7581_(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.m_32055_();
        if (m_21205_().m_41619_() && m_7252_(stack)) {
            m_21468_(EquipmentSlot.MAINHAND, stack.m_41777_());
            itemEntity.m_146870_();
        }
    }

    public boolean m_21523_() {
        return false;
    }

    public int m_8132_() {
        return 40;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public void playAmbientSound() {
        SoundEvent sound = m_7515_();
        if (sound != null) {
            // Pitch is fixed at 1.0 here; Minecraft uses a randomised voice pitch.
            m_5496_(sound, m_6121_(), 1.0F);
        }
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A player's right click on the mob, as the host hands it on. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Leads and other item interactions are not checked here; Minecraft's Mob.interact handles
        // those before the mob's own handler.
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.nextInt(1000) < ambientSoundTime++) {
            // The reset uses a fixed 80; Minecraft resets to minus the mob's ambient sound
            // interval, which subclasses can override.
            ambientSoundTime = -80;
            playAmbientSound();
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // No mob-griefing check gates pick-up here, unlike Minecraft, where the rule must allow
        // it.
        if (!f_19853_.f_46443_ && m_21531_() && m_6084_()) {
            for (ItemEntity item : f_19853_.m_6443_(ItemEntity.class, m_142469_().m_82377_(1.0, 0.0, 1.0), e -> true)) {
                if (!item.isRemoved() && !item.m_32055_().m_41619_() && !item.m_32063_() && m_7252_(item.m_32055_())) {
                    m_7581_(item);
                }
            }
        }
    }

    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.tick();
        f_21365_.m_8128_();
    }

    protected void m_8024_() {
    }
}
