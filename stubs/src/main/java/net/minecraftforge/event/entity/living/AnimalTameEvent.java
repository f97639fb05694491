// Stand-in for Forge 1.18's net.minecraftforge.event.entity.living.AnimalTameEvent, not the real class: a player is about to tame an animal.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class AnimalTameEvent extends Event {
    public AnimalTameEvent(Animal animal, Player tamer) {}
}
