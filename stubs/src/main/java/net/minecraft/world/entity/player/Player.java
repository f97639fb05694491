// Stand-in for Minecraft 1.18's net.minecraft.world.entity.player.Player, not the real class: a named player with
// its offline UUID, abilities and hands.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final String name;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String getName() {
        return name;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7099_(Player other) {
        return true;
    }
}
