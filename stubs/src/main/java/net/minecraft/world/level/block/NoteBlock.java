// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.NoteBlock, not the real class.
package net.minecraft.world.level.block;

public class NoteBlock extends Block {
    public NoteBlock() {
        super("note_block", true);
    }
}
