// Stand-in for Minecraft 1.18's net.minecraft.server.MinecraftServer, not the real class: only the player profiles
// the server knows (name to UUID), which old saves are converted through.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class MinecraftServer {
    private final Map<String, UUID> profiles = new HashMap<>();

    public void knowPlayer(String name, UUID uuid) {
        profiles.put(name, uuid);
    }

    public Optional<UUID> getProfileId(String name) {
        return Optional.ofNullable(profiles.get(name));
    }
}
