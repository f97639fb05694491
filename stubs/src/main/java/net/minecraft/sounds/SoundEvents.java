// Stand-in for Minecraft 1.18's net.minecraft.sounds.SoundEvents, not the real class: the vanilla sound the mods play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_144243_ = new SoundEvent(new ResourceLocation("block.amethyst_block.chime"));
}
