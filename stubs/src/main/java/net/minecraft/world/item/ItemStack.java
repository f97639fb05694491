// Stand-in for Minecraft 1.18's net.minecraft.world.item.ItemStack, not the real class: an item and a count.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        grow(-amount);
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }

    public boolean m_41753_() {
        // Only the stack size counts here; Minecraft also makes a damaged damageable stack
        // unstackable.
        return m_41741_() > 1;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** Writes the item's id and count into the tag. */
    public CompoundTag save(CompoundTag tag) {
        tag.putString("id", Items.key(m_41720_()).toString());
        tag.m_128344_("Count", (byte) m_41613_());
        return tag;
    }

    /** Reads a stack that {@link #save} wrote; an unknown id gives the empty stack. */
    public static ItemStack of(CompoundTag tag) {
        Item item = Items.byKey(new ResourceLocation(tag.m_128461_("id")));
        return item == null ? f_41583_ : new ItemStack(item, tag.getByte("Count"));
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
