// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.JukeboxBlock, not the real class: a block with the
// has-record property.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class JukeboxBlock extends Block {
    public static final BooleanProperty f_54254_ = BooleanProperty.create("has_record");

    public JukeboxBlock() {
        super("jukebox", true);
        this.defaultState = new BlockState(this, Map.of(f_54254_, false));
    }
}
