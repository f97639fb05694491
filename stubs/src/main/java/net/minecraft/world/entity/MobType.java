// Stand-in for Minecraft 1.18's net.minecraft.world.entity.MobType, not the real class.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
}
