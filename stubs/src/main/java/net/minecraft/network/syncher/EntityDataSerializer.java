// Stand-in for Minecraft 1.18's net.minecraft.network.syncher.EntityDataSerializer, not the real interface: a value kind.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
