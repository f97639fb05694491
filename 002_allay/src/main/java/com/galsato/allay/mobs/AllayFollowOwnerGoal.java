/*
 * Goal that brings a tamed allay back to its owner, pathing toward the owner and jumping beside
 * them when 12 or more blocks away. It starts only with an owner at least startDistance away and
 * no saved note block; while it runs, m_8037_ refreshes the path on a timer. The water path cost
 * is zeroed when the goal starts and restored when it stops, so those two methods work as a pair.
 */
package com.galsato.allay.mobs;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class AllayFollowOwnerGoal extends Goal {
    /**
     * Compared against squared distance, so 12 stands for 144.
     */
    public static final int TELEPORT_WHEN_DISTANCE_IS = 12;
    private final Allay tamable;
    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private float oldWaterCost;
    private final boolean canFly;

    public AllayFollowOwnerGoal(Allay tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.level = tamable.f_19853_;
        this.speedModifier = speedModifier;
        this.navigation = tamable.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        // Only ground or flying navigation is accepted; any other navigation makes construction
        // throw.
        if (!(tamable.m_21573_() instanceof GroundPathNavigation) && !(tamable.m_21573_() instanceof FlyingPathNavigation)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    public boolean m_8036_() {
        LivingEntity livingentity = this.tamable.m_142480_();
        if (livingentity == null) {
            return false;
        } else if (livingentity.m_5833_()) {
            return false;
        } else if (this.tamable.m_21827_()) {
            return false;
        } else if (this.tamable.m_20280_(livingentity) < (double)(this.startDistance * this.startDistance)) {
            return false;
        } else {
            // The owner is stored even when a saved note block then makes this return false.
            this.owner = livingentity;
            return this.tamable.savedNoteBlockPos == null;
        }
    }

    /**
     * Ends when navigation reports m_26571_ or m_21827_ is set; with a saved note block it also
     * ends once the owner is within stopDistance, e.g. at squared distance 4 or less when
     * stopDistance is 2.
     */
    public boolean m_8045_() {
        if (this.navigation.m_26571_()) {
            return false;
        } else if (this.tamable.m_21827_()) {
            return false;
        } else {
            // Without a saved note block the allay keeps following regardless of distance
            return this.tamable.savedNoteBlockPos == null || !(this.tamable.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance));
        }
    }

    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // The previous water cost is saved here and restored in m_8041_, so the path may cross
        // water only while following.
        this.oldWaterCost = this.tamable.m_21439_(BlockPathTypes.WATER);
        this.tamable.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
        this.tamable.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_() {
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, (float)this.tamable.m_8132_());
        --timeToRecalcPath;
        if (timeToRecalcPath <= 0) {
            // The path is refreshed once per period taken from m_183277_(10), not on every tick.
            timeToRecalcPath = m_183277_(10);
            // No movement is issued while m_21523_ or m_20159_ is true.
            if (!this.tamable.m_21523_() && !this.tamable.m_20159_()) {
                // A saved note block rules out teleporting, so the allay only paths toward the
                // owner even when far away.
                if (this.tamable.m_20280_(this.owner) >= (double)(TELEPORT_WHEN_DISTANCE_IS * TELEPORT_WHEN_DISTANCE_IS) && this.tamable.savedNoteBlockPos == null) {
                    this.teleportToOwner();
                } else {
                    navigation.m_5624_(owner, speedModifier);
                }
            }
        }

    }

    private void teleportToOwner() {
        final BlockPos blockPos = this.owner.m_142538_();
        // Up to ten random spots around the owner are tried; if all fail, the allay stays where it
        // is until the next refresh.
        for (int i = 0; i < 10; i++) {
            int offsetX = this.randomIntInclusive(-3, 3);
            int offsetY = this.randomIntInclusive(-1, 1);
            int offsetZ = this.randomIntInclusive(-3, 3);
            if (this.maybeTeleportTo(blockPos.m_123341_() + offsetX, blockPos.m_123342_() + offsetY, blockPos.m_123343_() + offsetZ)) {
                return;
            }
        }
    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        // Spots within two blocks of the owner on both x and z are rejected; for an owner at x
        // 10.5, x values 9 to 12 count as too close on that axis.
        if (Math.abs(x - this.owner.m_20185_()) < 2.0D && Math.abs(z - this.owner.m_20189_()) < 2.0D) {
            return false;
        } else if (!this.canTeleportTo(new BlockPos(x, y, z))) {
            return false;
        } else {
            // The allay is placed at the block's center, keeping its rotation, and its old path is
            // dropped.
            this.tamable.m_7678_((double)x + 0.5D, y, (double)z + 0.5D, this.tamable.m_146908_(), this.tamable.m_146909_());
            this.navigation.m_26573_();
            return true;
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        // The target's path type must be WALKABLE; after that the block below is rejected if it is
        // leaves, unless the goal was built with canFly.
        BlockPathTypes blockpathtypes = WalkNodeEvaluator.m_77604_(this.level, pos.m_122032_());
        if (blockpathtypes != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockstate = this.level.m_8055_(pos.m_7495_());
            if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                // The bounding box is shifted by the offset from the allay's current block to the
                // target, and the level tests that shifted box.
                BlockPos blockpos = pos.m_141950_(this.tamable.m_142538_());
                return this.level.m_45756_(this.tamable, this.tamable.m_142469_().m_82338_(blockpos));
            }
        }
    }

    private int randomIntInclusive(int min, int max) {
        // For -3 to 3, nextInt(7) gives 0 to 6, which shifts to -3 to 3 with both ends included.
        return this.tamable.m_21187_().nextInt(max - min + 1) + min;
    }
}
