// Stand-in for Minecraft 1.18's net.minecraft.world.item.crafting.Ingredient, not the real class: a set of items a
// stack is tested against.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(items);
    }

    public boolean test(ItemStack stack) {
        return stack != null && !stack.m_41619_() && Arrays.stream(items).anyMatch(i -> stack.m_150930_(i.m_5456_()));
    }
}
