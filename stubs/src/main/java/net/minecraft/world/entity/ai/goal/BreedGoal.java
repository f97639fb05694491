// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.BreedGoal, not the real class: an animal in love
// goes to the nearest partner it can mate with and, after 60 ticks together, breeds.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    protected Animal partner;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        if (!animal.m_27593_()) {
            return false;
        }
        partner = animal.f_19853_.m_6443_(animal.getClass(), animal.m_142469_().m_82377_(8.0, 8.0, 8.0), animal::m_7848_)
                .stream().min(Comparator.comparingDouble(animal::m_20280_)).orElse(null);
        return partner != null;
    }

    public boolean m_8045_() {
        return partner.m_6084_() && partner.m_27593_() && loveTime < 60;
    }

    public void m_8041_() {
        partner = null;
        loveTime = 0;
    }

    public void m_8037_() {
        animal.m_21563_().m_24960_(partner, 10.0F, animal.m_8132_());
        animal.m_21573_().m_5624_(partner, speedModifier);
        ++loveTime;
        if (loveTime >= m_183277_(60) && animal.m_20280_(partner) < 9.0) {
            animal.spawnChildFromBreeding((ServerLevel) animal.f_19853_, partner);
        }
    }
}
