// Stand-in for Minecraft 1.18's net.minecraft.nbt.Tag, not the real interface: an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
