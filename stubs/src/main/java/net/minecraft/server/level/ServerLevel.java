// Stand-in for Minecraft 1.18's net.minecraft.server.level.ServerLevel, not the real class: the server side level of
// a stand-in server; players added to it become known to the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity instanceof Player player) {
            server.knowPlayer(player.getName(), player.m_142081_());
        }
        return super.m_7967_(entity);
    }
}
