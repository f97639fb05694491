// Stand-in for Minecraft 1.18.1's net.minecraft.tags.Tag, not the real interface: a set of values.
package net.minecraft.tags;

public interface Tag<T> {
}
