// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.LeavesBlock, not the real class.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(String name) {
        super(name, true);
    }
}
