// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.Blocks, not the real class: the blocks used here.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block GRASS_BLOCK = new Block("grass_block", true);
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    public static final Block f_50065_ = new NoteBlock();
    public static final Block JUKEBOX = new JukeboxBlock();
}
