// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.control.MoveControl, not the real class: movement is
// done by the stand-in navigation, so this does nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {
    }

    public void tick() {
    }
}
