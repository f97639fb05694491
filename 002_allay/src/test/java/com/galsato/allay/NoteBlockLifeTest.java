/*
 * Follows the allay's behaviour over many ticks. It follows its owner and teleports to him, adopts
 * a note block, and fetches items matching its main-hand template to drop them at that block. It
 * is pulled back toward the block from far away or when tired, and it dances next to it. Tests
 * read where the navigation heads and at what speed through heading, place blocks with note, and
 * make the wander goal choose a new path with restartWandering.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.mobs.AllayFollowOwnerGoal;
import com.galsato.allay.registrations.Registrations;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class NoteBlockLifeTest {
    @TempDir
    Path dir;
    StubHost host;
    Allay allay;

    @BeforeEach
    void spawn() throws Exception {
        host = TestHost.start(dir);
        allay = host.spawnFromType(new BlockPos(0, 64, 0)); // stands at (0.5, 64, 0.5)
    }

    @Test
    void aTamedAllayPathsToItsOwnerAndFrom12BlocksTeleportsToAWalkableSpotNearHim() {
        Player owner = tamedBy(8.5);
        host.level.tick();
        GoalSelector.WrappedGoal follow = followGoal();
        // The follow goal has priority 2 and runs once the owner is 8 blocks away.
        assertEquals(List.of(2, true), List.of(follow.getPriority(), follow.isRunning()));
        assertEquals("(8.5, 64.0, 0.5) at 1.0", heading());

        // Leaves, which only a flyer may land on, floor the owner's surroundings.
        owner.setPos(20.5, 64, 0.5);
        // A 7 by 7 floor of leaves around the owner's new spot, 20 blocks off, gives the teleport
        // somewhere to land.
        for (int x = 17; x <= 23; x++) {
            for (int z = -3; z <= 3; z++) {
                host.level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.OAK_LEAVES.defaultBlockState());
            }
        }
        // Ticks until the allay is within 12 blocks, a squared distance under 144, or until 60
        // ticks pass.
        for (int i = 0; i < 60 && allay.m_20280_(owner) >= 144; i++) {
            host.level.tick();
        }
        // It must stand on the leaves at y 64 and at least two blocks from the owner on x or z.
        assertEquals(Blocks.OAK_LEAVES, host.level.m_8055_(allay.m_142538_().m_7495_()).m_60734_());
        assertEquals(64.0, allay.m_20186_());
        assertTrue(Math.max(Math.abs(allay.m_20185_() - 20.5), Math.abs(allay.m_20189_() - 0.5)) >= 2);
    }

    @Test
    void itFollowsNeitherWithinFiveBlocksNorWithASavedNoteBlockNorWhileOrderedToSit() {
        Player owner = tamedBy(4.5);
        host.level.tick();
        // Owner 4 blocks away is within five, so no following; the owner 20 blocks off with a
        // saved note block, then an order to sit, each keep the goal idle too.
        assertFalse(followGoal().isRunning());
        owner.setPos(20.5, 64, 0.5);
        allay.setSavedNoteBlockPos(note(0, 62, 0));
        host.level.tick();
        assertFalse(followGoal().isRunning());
        allay.setSavedNoteBlockPos(null);
        allay.setOrderedToSit(true);
        host.level.tick();
        assertFalse(followGoal().isRunning());
    }

    @Test
    void withoutAValidNoteBlockItAdoptsTheFirstWithin20BlocksOrWanders() {
        note(21, 64, 0);
        host.level.tick();
        // A note block at x 21 is past the 20-block reach, so none is saved and the allay wanders
        // instead.
        assertNull(allay.getSavedNoteBlockPos());
        assertNotNull(allay.m_21573_().getTargetPos());
        note(3, 64, 3);
        BlockPos first = note(-20, 64, 0);
        restartWandering();
        // The block at -20 is adopted although the one at (3, 64, 3) is nearer; once it turns to
        // stone, the next restart adopts the other.
        assertEquals(first, allay.getSavedNoteBlockPos());
        // It heads two blocks above the note block's centre at speed 1.2.
        assertEquals("(-19.5, 66.0, 0.5) at 1.2", heading());
        host.level.setBlockAndUpdate(first, Blocks.STONE.defaultBlockState());
        restartWandering();
        assertEquals(new BlockPos(3, 64, 3), allay.getSavedNoteBlockPos());
    }

    @Test
    void itGathersItemsLikeItsTemplateAwayFromItsNoteBlockAndDropsThemThere() {
        allay.setSavedNoteBlockPos(note(-3, 64, 0));
        host.level.tick();
        assertEquals("(-2.5, 66.0, 0.5) at 1.2", heading());
        allay.interact(TestHost.player(host, "Steve", new ItemStack(Items.DIAMOND, 5)), InteractionHand.MAIN_HAND);
        // Only the diamond at 8.5 is wanted: the one at -5.5 lies 2.5 blocks from the note block,
        // and the f_42572_ item does not match the template.
        ItemEntity wanted = drop(Items.DIAMOND, 8.5, 2);
        ItemEntity byTheBlock = drop(Items.DIAMOND, -5.5, 1);
        ItemEntity cookie = drop(Items.f_42572_, 5.5, 1);
        restartWandering();
        assertEquals("(8.5, 64.0, 0.5) at 1.2", heading());
        // Waits up to 60 ticks for the off hand to fill; the two found diamonds go there, not onto
        // the template.
        for (int i = 0; i < 60 && allay.m_21206_().m_41619_(); i++) {
            host.level.tick();
        }
        assertEquals(2, allay.m_21206_().m_41613_());
        assertTrue(wanted.isRemoved());

        // Then up to 80 ticks for it to empty; the newest entity is the dropped stack, placed at
        // the spot above the note block.
        for (int i = 0; i < 80 && !allay.m_21206_().m_41619_(); i++) {
            host.level.tick();
        }
        List<?> left = host.level.getEntities();
        ItemEntity dropped = (ItemEntity) left.get(left.size() - 1);
        assertEquals("2 diamond at (-2.5, 66.0, 0.5)", dropped.m_32055_() + " at " + dropped.m_20182_());
        assertTrue(allay.m_21206_().m_41619_() && left.contains(byTheBlock) && left.contains(cookie));
    }

    @Test
    void beyond22BlocksFromItsNoteBlockItWandersTowardItUpAndDown() {
        // The note block is 40 blocks away, past 22, and the allay cannot move; over 20 restarts
        // each target must lie toward +x, with both higher and not higher targets among them.
        allay.setSavedNoteBlockPos(note(40, 64, 0));
        allay.m_21468_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        allay.getAttribute(Attributes.f_22279_).setBaseValue(0); // speed 0: it stays at (0.5, 64, 0.5)
        Set<Boolean> above = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            restartWandering();
            Vec3 to = allay.m_21573_().getTargetPos(); // a block's centre; none once it is there
            if (to != null) {
                assertTrue(to.f_82479_ >= 0.5, to.toString());
                above.add(to.f_82480_ > 64);
            }
        }
        assertEquals(2, above.size());
    }

    @Test
    void aFoundItemIsAddedToTheCarriedStackOnlyWhenThatStacks() {
        allay.setSavedNoteBlockPos(note(-10, 64, 0));
        allay.m_21468_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        allay.m_21468_(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND, 3));
        ItemEntity found = drop(Items.DIAMOND, 0.5, 2);
        host.level.tick();
        // Three carried plus two found make five in the off hand, and the found entity is removed.
        assertEquals(5, allay.m_21206_().m_41613_());
        assertTrue(found.isRemoved());

        // Swords do not stack, so a found sword stays on the ground and the allay heads back to
        // its note block with the one it carries.
        allay.m_21468_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        allay.m_21468_(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND_SWORD));
        found = drop(Items.DIAMOND_SWORD, 0.5, 1);
        restartWandering();
        assertEquals("1 diamond_sword, (-9.5, 66.0, 0.5) at 1.2", allay.m_21206_() + ", " + heading());
        assertFalse(found.isRemoved());
    }

    @Test
    void theCounterGrowsWhileOnlyTheMainHandHoldsAndAnEmptyMainHandOrTheNoteBlockResetsIt() {
        // The note block is 3000 blocks away, so it never counts as near while the counter runs.
        allay.setSavedNoteBlockPos(note(3000, 64, 0));
        allay.m_21468_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        ticks(1200); // 1200
        allay.m_21468_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        host.level.tick(); // 0
        allay.m_21468_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        allay.m_21468_(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND_SWORD));
        ticks(2401); // still 0
        allay.m_21468_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        ticks(2400);
        restartWandering();
        // After 2400 ticks and one restart tick it is not yet tired, so the speed is still 1.2.
        assertTrue(heading().endsWith("at 1.2"));
        // Past 2400 it is tired: it flies back fast; only near its note block is it reset.
        String back = "(3000.5, 66.0, 0.5) at 2.0";
        restartWandering();
        assertEquals(back, heading());
        restartWandering();
        assertEquals(back, heading());
        // Two blocks from the note block the restart made here still heads back at 2.0; the normal
        // speed shows only on the restart after it.
        allay.setPos(3002.5, 64, 0.5);
        restartWandering();
        assertEquals(back, heading());
        restartWandering();
        assertTrue(heading().endsWith("at 1.2"));
    }

    @Test
    void nearItsNoteBlockItDancesAHundredTicksWithAGlowEveryFifth() {
        allay.setSavedNoteBlockPos(note(0, 64, 5));
        host.level.tick();
        // At (0.5, 64, 0.5), about five blocks from the block, no dance starts.
        assertEquals(0.0F, allay.getDancingTick());
        allay.setPos(0.5, 64, 3.5);
        host.level.tick();
        // Moved to z 3.5 it starts dancing: one entity event 56, a dancing tick of 99 after this
        // first tick, and a glow particle at y 64.475 near its z.
        assertEquals(List.of(new Level.EntityEvent(allay, (byte) 56)), host.level.entityEvents);
        assertEquals(99.0F, allay.getDancingTick());
        Level.Particle glow = host.level.particles.get(0);
        assertEquals(ParticleTypes.f_175827_, glow.type());
        assertEquals(64.475, glow.y(), 1e-6);
        assertEquals(3.5, glow.z(), 0.3);
        // After 98 more ticks the count is 1, with one event and 20 particles, one every fifth
        // tick of 100; the next tick starts a new dance with a second event.
        ticks(98);
        assertEquals(1.0F, allay.getDancingTick());
        assertEquals(List.of(1, 20), List.of(host.level.entityEvents.size(), host.level.particles.size()));
        host.level.tick();
        assertEquals(List.of(2, 99.0F), List.of(host.level.entityEvents.size(), allay.getDancingTick()));

        // A client allay handling event 56 shows 100, so the server's 99 means the starting tick
        // already counted down once.
        Allay watcher = Registrations.ALLAY.get().m_20615_(new ClientLevel());
        watcher.m_7822_((byte) 56);
        assertEquals(100.0F, watcher.getDancingTick());
    }

    /** Tames the allay with cookies fed by its owner, who stands at (x, 64, 0.5). */
    private Player tamedBy(double x) {
        Player owner = TestHost.player(host, "Owner", new ItemStack(Items.f_42572_, 64));
        owner.setPos(x, 64, 0.5);
        for (int i = 0; i < 64 && !allay.m_21824_(); i++) {
            allay.interact(owner, InteractionHand.MAIN_HAND); // a cookie tames one time in three
        }
        owner.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return owner;
    }

    private GoalSelector.WrappedGoal followGoal() {
        return allay.getGoalSelector().getAvailableGoals().stream()
                .filter(w -> w.getGoal() instanceof AllayFollowOwnerGoal).findFirst().orElseThrow();
    }

    private BlockPos note(int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        host.level.setBlockAndUpdate(pos, Blocks.f_50065_.defaultBlockState());
        return pos;
    }

    private ItemEntity drop(Item item, double x, int count) {
        // Items spawn at y 64 on the z 0.5 row the allay stands on.
        ItemEntity entity = new ItemEntity(host.level, x, 64, 0.5, new ItemStack(item, count));
        host.level.m_7967_(entity);
        return entity;
    }

    /** The wander goal starts anew (running its m_8056_) on the tick after its path ends. */
    private void restartWandering() {
        allay.m_21573_().m_26573_();
        host.level.tick();
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            host.level.tick();
        }
    }

    /** Where the allay's navigation heads and at what speed. */
    private String heading() {
        // Prints a Vec3 and a float, as in "(8.5, 64.0, 0.5) at 1.0"; with no target the string
        // starts with null.
        return allay.m_21573_().getTargetPos() + " at " + (float) allay.m_21573_().getSpeedModifier();
    }
}
