/*
 * Adds a synced collar colour to the vanilla allay. defineSynchedData creates the int slot with
 * light blue as its default, the getter and setter map it through DyeColor ids, and save and load
 * copy it to and from the "CollarColor" tag. Using a dye on the allay changes the colour, and
 * registerGoals adds a tempt goal for four items. AllayColorLayer reads the colour on the client
 * through IAllay.
 */
package com.galsato.allay.mixin;

import com.galsato.allay.IAllay;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Allay.class, remap = false)
public abstract class AllayMixin extends PathfinderMob implements IAllay {
    /**
     * The id is allocated against Allay.class; get and set rely on defineSynchedData having
     * defined it with a value.
     */
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR = SynchedEntityData.defineId(Allay.class, EntityDataSerializers.INT);
    /**
     * Items that make the allay follow a player holding them, used by the goal in registerGoals.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.of(Items.NOTE_BLOCK, Items.COOKIE, Items.JUKEBOX, Items.DISC_FRAGMENT_5);

    protected AllayMixin(EntityType<? extends PathfinderMob> p_21683_, Level p_21684_) {
        super(p_21683_, p_21684_);
    }

    /**
     * Runs before the vanilla interaction. A dye that changes the colour cancels it; otherwise
     * vanilla handling still runs afterwards.
     */
    @Inject(at = @At("HEAD"), method = "mobInteract", cancellable = true)
    public void mobInteract(Player player, InteractionHand pHand, CallbackInfoReturnable<InteractionResult> callbackInfoReturnable) {
        ItemStack itemstack = player.getItemInHand(pHand);
        if (itemstack.getItem() instanceof DyeItem) {
            DyeColor dyecolor = ((DyeItem)itemstack.getItem()).getDyeColor();
            // Only a different colour is handled here. For example, red dye on a light blue allay
            // sets red, uses one dye and cancels with SUCCESS, while light blue dye on a default
            // allay falls through to vanilla.
            if (dyecolor != this.getCollarColor()) {
                this.setCollarColor(dyecolor);
                // Players in creative (instabuild) keep the whole stack.
                if (!player.getAbilities().instabuild) {
                    itemstack.shrink(1);
                }
                callbackInfoReturnable.setReturnValue(InteractionResult.SUCCESS);
            }
        }

    }

    @Inject(at = @At("TAIL"), method = "addAdditionalSaveData")
    public void addAdditionalSaveData(CompoundTag pCompound, CallbackInfo callbackInfoReturnable) {
        // The colour id is written as a byte.
        pCompound.putByte("CollarColor", (byte)this.getCollarColor().getId());
    }

    @Inject(at = @At("TAIL"), method = "readAdditionalSaveData")
    public void readAdditionalSaveData(CompoundTag pCompound, CallbackInfo callbackInfoReturnable) {
        // Without the key, the allay keeps the light blue default from defineSynchedData.
        if (pCompound.contains("CollarColor", 99)) {
            this.setCollarColor(DyeColor.byId(pCompound.getInt("CollarColor")));
        }

    }

    @Inject(at = @At("TAIL"), method = "defineSynchedData")
    public void defineSynchedData(SynchedEntityData.Builder pBuilder, CallbackInfo callbackInfoReturnable) {
        // Light blue is the value AllayColorLayer treats as uncoloured.
        pBuilder.define(DATA_COLLAR_COLOR, DyeColor.LIGHT_BLUE.getId());
    }

    public DyeColor getCollarColor() {
        return DyeColor.byId((int)(Integer)this.entityData.get(DATA_COLLAR_COLOR));
    }

    public void setCollarColor(DyeColor pCollarColor) {
        this.entityData.set(DATA_COLLAR_COLOR, pCollarColor.getId());
    }

    protected void registerGoals() {
        // Priority 3 at speed 1.0, and false means a moving player does not scare the allay off.
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.0, FOOD_ITEMS, false));
    }
}
