// Stand-in for Minecraft 1.18's net.minecraft.network.syncher.EntityDataSerializers, not the real class: the value kinds used.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * These are bare markers that cannot write, read or copy a value, unlike the game's serializers.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {};
}
