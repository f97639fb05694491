// Stand-in for Minecraft 1.18's net.minecraft.world.level.LevelReader, not the real interface: blocks, light, space.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    int m_45517_(LightLayer layer, BlockPos pos);

    int m_46849_(BlockPos pos, int skyDarken);

    int m_46803_(BlockPos pos);

    boolean m_5776_();

    boolean m_45756_(Entity entity, AABB box);
}
