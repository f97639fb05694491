// Stand-in for Minecraft 1.18's net.minecraft.world.item.SpawnEggItem, not the real class: spawns its entity type
// above the block it is used on.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int getColor(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    public EntityType<?> getType() {
        return defaultType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.level().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        Entity entity = getType().m_20615_(context.level());
        if (entity != null) {
            // Always spawns on top of the clicked block, where Minecraft uses the clicked face and
            // sets the type of a clicked spawner instead.
            entity.m_7678_(context.clickedPos().m_123341_() + 0.5, context.clickedPos().m_123342_() + 1, context.clickedPos().m_123343_() + 0.5, 0, 0);
            context.level().m_7967_(entity);
            context.itemStack().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
