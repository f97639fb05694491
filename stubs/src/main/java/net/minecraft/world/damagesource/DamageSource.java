// Stand-in for Minecraft 1.18's net.minecraft.world.damagesource.DamageSource, not the real class: a damage cause
// with the entity behind it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    public static final DamageSource FALL = new DamageSource("fall", null);
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld", null);
    @Nullable
    private final Entity entity;

    /**
     * The msgId is dropped here, while the game's DamageSource keeps it for death messages.
     */
    public DamageSource(String msgId, @Nullable Entity entity) {
        this.entity = entity;
    }

    public static DamageSource m_19364_(LivingEntity mob) {
        return new DamageSource("sting", mob);
    }

    public static DamageSource playerAttack(Entity player) {
        return new DamageSource("player", player);
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }
}
