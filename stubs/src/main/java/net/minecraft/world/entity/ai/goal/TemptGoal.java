// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.TemptGoal, not the real class: follows the
// nearest player within 10 blocks holding a tempting item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    protected Player player;
    private int calmDown;

    /**
     * canScare is ignored; in Minecraft, when true, a nearby player who moves or turns sharply
     * ends the goal.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        if (calmDown > 0) {
            --calmDown;
            return false;
        }
        player = mob.f_19853_.getNearestPlayer(mob, 10.0, p -> items.test(p.m_21205_()) || items.test(p.m_21206_()));
        return player != null;
    }

    public void m_8041_() {
        player = null;
        mob.m_21573_().m_26573_();
        calmDown = 100;
    }

    public void m_8037_() {
        mob.m_21563_().m_24960_(player, mob.m_8132_() + 20, mob.m_8132_());
        if (mob.m_20280_(player) < 6.25) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(player, speedModifier);
        }
    }
}
