// Stand-in for Minecraft 1.18's net.minecraft.world.item.CreativeModeTab, not the real class: a named tab.
package net.minecraft.world.item;

public record CreativeModeTab(String name) {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc");
}
