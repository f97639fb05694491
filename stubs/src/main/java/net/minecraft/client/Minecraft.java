// Stand-in for Minecraft 1.18's net.minecraft.client.Minecraft, not the real class: the client singleton, here only answering whether an entity appears glowing.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public static Minecraft m_91087_() { return INSTANCE; }

    public boolean m_91314_(Entity entity) { return entity.isCurrentlyGlowing(); }
}
