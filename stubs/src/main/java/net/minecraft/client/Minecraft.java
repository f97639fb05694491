// Stand-in for Minecraft 1.18's net.minecraft.client.Minecraft, not the real class: the client singleton, here only answering which entities appear glowing.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Entities the viewer sees glowing; set by tests and the launcher. */
    public final Set<Entity> glowing = new HashSet<>();

    public static Minecraft m_91087_() { return INSTANCE; }

    public boolean m_91314_(Entity entity) { return glowing.contains(entity); }
}
