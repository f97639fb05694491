// Stand-in for Minecraft 1.18's net.minecraft.world.entity.item.ItemEntity, not the real class: a stack lying in the
// level with its pick-up delay.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = stack;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only the pick-up delay is stored; Minecraft also saves the stack and its age.
        pickupDelay = tag.m_128451_("PickupDelay");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putInt("PickupDelay", pickupDelay);
    }

    public ItemStack m_32055_() {
        return item;
    }

    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down even at 32767, which Minecraft never decrements.
        if (pickupDelay > 0) {
            --pickupDelay;
        }
        if (item.m_41619_()) {
            m_146870_();
        }
    }
}
