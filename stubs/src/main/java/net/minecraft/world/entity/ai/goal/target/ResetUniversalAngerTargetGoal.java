// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal, not the real
// class: it only acts under the universal-anger game rule, which is off in the stand-in, so it never starts.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
    }

    public boolean m_8036_() {
        return false;
    }
}
