// Stand-in for Minecraft 1.18's net.minecraft.nbt.NbtUtils, not the real class: block positions as X/Y/Z tags.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;

public class NbtUtils {
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("X", pos.m_123341_());
        tag.putInt("Y", pos.m_123342_());
        tag.putInt("Z", pos.m_123343_());
        return tag;
    }

    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }
}
