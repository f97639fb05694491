// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.attributes.Attribute, not the real class.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
