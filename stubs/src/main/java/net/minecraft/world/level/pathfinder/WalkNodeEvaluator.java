// Stand-in for Minecraft 1.18's net.minecraft.world.level.pathfinder.WalkNodeEvaluator, not the real class: a spot is
// blocked when solid, walkable above a solid block, else open.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class WalkNodeEvaluator {
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        if (level.m_8055_(pos).m_60734_().hasCollision()) {
            return BlockPathTypes.BLOCKED;
        }
        return level.m_8055_(pos.m_7495_()).m_60734_().hasCollision() ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
    }
}
