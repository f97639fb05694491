// Stand-in for Minecraft 1.18's net.minecraft.world.level.pathfinder.Path, not the real class: a straight way to
// one target (no pathfinding in the stand-in).
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.phys.Vec3;

public record Path(Vec3 target) {
}
