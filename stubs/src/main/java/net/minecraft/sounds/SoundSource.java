// Stand-in for Minecraft 1.18's net.minecraft.sounds.SoundSource, not the real enum: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL
}
