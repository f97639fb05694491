// Stand-in for Minecraft 1.18's net.minecraft.world.level.pathfinder.BlockPathTypes, not the real enum: kinds of
// node with their default pathfinding malus.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), WATER(8.0F), WATER_BORDER(8.0F), DANGER_FIRE(8.0F), COCOA(0.0F), FENCE(-1.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return malus;
    }
}
