// Stand-in for Minecraft 1.18's net.minecraft.world.entity.animal.horse.AbstractHorse, not the real class.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    protected boolean tamed;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public boolean m_30614_() {
        // A plain field here, not Minecraft's synced flag.
        return tamed;
    }
}
