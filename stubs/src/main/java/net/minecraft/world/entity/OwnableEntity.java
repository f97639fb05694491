// Stand-in for Minecraft 1.18's net.minecraft.world.entity.OwnableEntity, not the real interface.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

public interface OwnableEntity {
    @Nullable
    UUID m_142504_();
}
