// Stand-in for Minecraft 1.18's net.minecraft.network.syncher.EntityDataAccessor, not the real class: a synced data id.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
