// Stand-in for Minecraft 1.18's net.minecraft.world.entity.EquipmentSlot, not the real enum: the hand slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
