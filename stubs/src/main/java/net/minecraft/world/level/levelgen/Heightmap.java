// Stand-in for Minecraft 1.18's net.minecraft.world.level.levelgen.Heightmap, not the real class: the heightmap kinds.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
