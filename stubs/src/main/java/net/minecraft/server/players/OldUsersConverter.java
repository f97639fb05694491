// Stand-in for Minecraft 1.18's net.minecraft.server.players.OldUsersConverter, not the real class: a saved owner
// name becomes the UUID of that player when the server knows them, else none.
package net.minecraft.server.players;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    @Nullable
    public static UUID m_11083_(@Nullable MinecraftServer server, String name) {
        if (name == null || name.isEmpty() || server == null) {
            return null;
        }
        return server.getProfileId(name).orElse(null);
    }
}
