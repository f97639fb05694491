// Stand-in for Minecraft 1.18's net.minecraft.world.entity.ai.goal.GoalSelector, not the real class: each tick stops
// goals that cannot continue, starts usable goals whose flags are free or held by a goal of a higher priority
// number, then ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    public static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public int getPriority() {
            return priority;
        }

        public Goal getGoal() {
            return goal;
        }

        public boolean isRunning() {
            return running;
        }

        void stop() {
            if (running) {
                running = false;
                goal.m_8041_();
            }
        }
    }

    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public List<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /**
     * Unlike Minecraft, where the mob can disable flags and goals using them are stopped or kept
     * from starting, no flag is ever disabled here.
     */
    public void tick() {
        for (WrappedGoal w : availableGoals) {
            if (w.running && !w.goal.m_8045_()) {
                w.stop();
            }
        }
        lockedFlags.values().removeIf(w -> !w.running);
        for (WrappedGoal w : availableGoals) {
            if (!w.running && w.goal.getFlags().stream().allMatch(f -> canReplace(lockedFlags.get(f), w)) && w.goal.m_8036_()) {
                for (Goal.Flag flag : w.goal.getFlags()) {
                    WrappedGoal old = lockedFlags.put(flag, w);
                    if (old != null) {
                        old.stop();
                    }
                }
                w.running = true;
                w.goal.m_8056_();
            }
        }
        for (WrappedGoal w : availableGoals) {
            if (w.running) {
                w.goal.m_8037_();
            }
        }
    }

    private static boolean canReplace(WrappedGoal locked, WrappedGoal candidate) {
        return locked == null || locked.goal.isInterruptable() && candidate.priority < locked.priority;
    }
}
