// Stand-in for Minecraft 1.18's net.minecraft.world.item.Item, not the real class: an item kind with its stack size
// and creative tab.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final CreativeModeTab category;
    String name = "item";

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.category = properties.category;
    }

    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public CreativeModeTab getItemCategory() {
        return category;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        // Returns the name field, "item" unless Items sets it, where Minecraft gives the registry
        // path.
        return name;
    }

    public static class Properties {
        int maxStackSize = 64;
        CreativeModeTab category;

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }
    }
}
