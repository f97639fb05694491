// Stand-in for Minecraft 1.18's net.minecraft.world.level.gameevent.GameEvent, not the real class: a named game event.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent f_157771_ = new GameEvent("mob_interact");
}
