/*
 * Exercises the allay's combat and breeding rules in a StubHost. It covers anger after a player's
 * hit and its spread to a nearby allay, a melee goal that runs only while m_7870_ has set a
 * non-zero count, a single hit that ends anger, and ignored fall and invulnerable damage. It also
 * covers which pairs may breed and what owner the young gets. Tests move time by ticking the
 * host's level directly and read results through the entity's own methods.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class AngerAndBreedingTest {
    @TempDir
    Path dir;

    StubHost host;

    /**
     * Starts the host on first use within a test, so every allay in one test shares a level; JUnit
     * makes a new instance per test method, so host starts out null each time.
     */
    Allay allayAt(int x) throws Exception {
        if (host == null) {
            host = TestHost.start(dir);
        }
        return host.spawnFromType(new BlockPos(x, 64, 0));
    }

    /**
     * Players start empty-handed and stand on the row y 64, z 0.5, the same row as allays spawned
     * at block z 0.
     */
    Player player(String name, double x) {
        Player player = TestHost.player(host, name, ItemStack.f_41583_);
        player.setPos(x, 64, 0.5);
        return player;
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            host.level.tick();
        }
    }

    /**
     * An allay counts as attacking only while a MeleeAttackGoal is among its running goals; a
     * registered but idle goal does not count.
     */
    boolean attacking(Allay allay) {
        return allay.getGoalSelector().getAvailableGoals().stream().anyMatch(w -> w.isRunning() && w.getGoal() instanceof MeleeAttackGoal);
    }

    @Test
    void hurtByAPlayerItGetsAngryAtHimForTwentyToThirtyNineSecondsAndAlertsAnotherAllay() throws Exception {
        Allay allay = allayAt(0);
        Allay other = allayAt(3);
        Player player = player("Steve", 10.5);
        ticks(1); // a hurt at spawn time (tick 0) looks old to the hurt-by goal
        allay.m_6469_(DamageSource.playerAttack(player), 1.0F);
        ticks(1);
        assertSame(player, allay.m_5448_());
        assertEquals(player.m_142081_(), allay.m_6120_());
        // Twenty to thirty-nine seconds is 400 to 780 ticks; one tick has passed since the hit, so
        // the count left must lie between 399 and 779.
        assertTrue(allay.m_6784_() >= 399 && allay.m_6784_() <= 779, "ticks left " + allay.m_6784_());
        // The second allay, three blocks away, was never hit, yet it targets the same player.
        assertSame(player, other.m_5448_());
    }

    @Test
    void itsAttackGoalRunsOnlyWhileAngryAndItsLookIsLeftAloneThen() throws Exception {
        Allay allay = allayAt(0);
        Player player = player("Steve", 10.5);
        allay.m_6710_(player);
        allay.m_6925_(player.m_142081_());
        // A target and a stored anger subject alone, without an m_7870_ count, do not start the
        // attack goal.
        ticks(2);
        assertFalse(attacking(allay));

        allay.m_7870_(100);
        ticks(1);
        assertTrue(attacking(allay));
        // While it attacks, the head yaw stays at its spawn value 0, so the look control is left
        // alone during the attack.
        assertEquals(0.0F, allay.yHeadRot);

        allay.m_7870_(0);
        // Once the count is back to 0, pointing the look control at the player must turn the head
        // again.
        allay.m_21563_().m_24960_(player, 30.0F, 30.0F);
        ticks(1);
        assertFalse(attacking(allay));
        assertNotEquals(0.0F, allay.yHeadRot);
    }

    @Test
    void itsHitDealsTheWholeAttackDamageAndEndsItsAngerLandedOrNot() throws Exception {
        Allay allay = allayAt(0);
        Player player = player("Steve", 1.0);
        allay.getAttribute(Attributes.f_22281_).setBaseValue(3.7);
        // The shielded pass runs first and leaves health at 20; the unshielded pass then expects
        // 17, a loss of 3 from a base damage of 3.7. Either way the hit ends anger and clears the
        // target within two ticks.
        for (boolean shielded : List.of(true, false)) {
            player.setInvulnerable(shielded);
            allay.m_6710_(player);
            allay.m_7870_(100);
            ticks(2);
            assertEquals(shielded ? 20.0F : 17.0F, player.getHealth());
            assertFalse(allay.m_21660_());
            assertNull(allay.m_5448_());
        }
    }

    @Test
    void damageItIsInvulnerableToAndFallsDoNothing() throws Exception {
        Allay allay = allayAt(0);
        Player player = player("Steve", 3.0);
        // A fall of 10 blocks must report no damage.
        assertFalse(allay.m_142535_(10.0F, 1.0F, DamageSource.FALL));
        allay.setInvulnerable(true);
        assertFalse(allay.m_6469_(DamageSource.playerAttack(player), 4.0F));
        assertEquals(10.0F, allay.getHealth());
        assertNull(allay.getLastHurtByMob());
    }

    @Test
    void twoTamedAllaysFedCookiesBreedAYoungOneOfTheirOwner() throws Exception {
        Allay mother = allayAt(0);
        Allay father = allayAt(1);
        Player owner = player("Owner", 3.0);
        // Two f_42572_ items, one for each parent after m_21828_ gives it this owner; the young is
        // then found as any allay other than the two parents.
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42572_, 2));
        for (Allay parent : List.of(mother, father)) {
            parent.m_21828_(owner);
            parent.interact(owner, InteractionHand.MAIN_HAND);
        }
        ticks(80);
        Allay young = (Allay) host.level.getEntities().stream().filter(e -> e instanceof Allay && e != mother && e != father)
                .findFirst().orElseThrow();
        assertTrue(young.m_6162_());
        assertTrue(young.m_21824_());
        assertEquals(owner.m_142081_(), young.m_142504_());
    }

    @Test
    void onlyTamedPartnersInLoveWithTheOtherNotSittingCanMateAndOnlyAnOwnedParentPassesOnItsOwner() throws Exception {
        Allay a = allayAt(0);
        Allay b = allayAt(1);
        a.setInLove(null);
        b.setInLove(null);
        // Both are in love but neither has been through m_7105_, so they cannot mate, and after 80
        // ticks the level still holds only the two.
        assertFalse(a.m_7848_(b));
        ticks(80);
        assertEquals(2, host.level.getEntities().size());

        // Mating is checked both ways: one partner flagged by m_7105_ is not enough in either
        // direction.
        b.m_7105_(true);
        assertFalse(a.m_7848_(b));
        assertFalse(b.m_7848_(a));
        a.m_7105_(true);
        a.setInLove(null);
        b.setInLove(null);
        assertTrue(a.m_7848_(b));
        // An allay cannot mate with itself, nor with a partner in its sitting pose, nor with one
        // whose love has been reset.
        assertFalse(a.m_7848_(a));
        b.setInSittingPose(true);
        assertFalse(a.m_7848_(b));
        b.setInSittingPose(false);
        b.resetLove();
        assertFalse(a.m_7848_(b));

        // These parents were flagged by m_7105_ with no m_21828_ call, and the young made from
        // them is neither m_21824_ nor owned.
        Allay young = a.getBreedOffspring(host.level, b);
        assertFalse(young.m_21824_());
        assertNull(young.m_142504_());
    }

    @Test
    void itsTargetGoalPicksOnlyThePlayerItIsAngryAt() throws Exception {
        Allay allay = allayAt(0);
        allay.getAttribute(Attributes.f_22279_).setBaseValue(0); // speed 0: it cannot wander out of reach
        Player angryAt = player("Steve", 8.0);
        player("Alex", 2.0);
        // Alex stands closer at 2 blocks, yet the target goal must pick Steve, the player stored
        // by m_6925_; the loop stops once a target appears or after 100 ticks.
        allay.m_6925_(angryAt.m_142081_());
        allay.m_7870_(321);
        for (int i = 0; i < 100 && allay.m_5448_() == null; i++) {
            ticks(1);
        }
        assertSame(angryAt, allay.m_5448_());
    }
}
