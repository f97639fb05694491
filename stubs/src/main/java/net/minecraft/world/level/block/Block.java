// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.Block, not the real class: a named block kind.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final boolean solid;
    protected BlockState defaultState;

    public Block(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
        this.defaultState = new BlockState(this, Map.of());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean hasCollision() {
        return solid;
    }

    @Override
    public String toString() {
        // Prints the bare name, Block{stone}; Minecraft prints the namespaced registry key.
        return "Block{" + name + "}";
    }
}
