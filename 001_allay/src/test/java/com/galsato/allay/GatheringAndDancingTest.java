/*
 * Drives one allay spawned at (0, 64, 0) on a host started in a fresh temporary directory before
 * each test. The server level and a separate ClientLevel are advanced by explicit ticks to check
 * dance timing, client spin and held-item fading, healing, gathering and delivery, pickup
 * conditions and ambient sounds. Helpers place jukeboxes, drop item entities, make an owner
 * holding 64 diamonds and compare the navigation target and speed. A client copy sees server state
 * only when a test copies it over with assignValues.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Registrations;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class GatheringAndDancingTest {
    @TempDir
    Path dir;
    StubHost host;
    Allay allay;
    /**
     * JUnit makes a new test instance per method by default, so each test gets its own
     * ClientLevel.
     */
    final ClientLevel client = new ClientLevel();

    @BeforeEach
    void start() throws Exception {
        host = TestHost.start(dir);
        allay = host.spawnFromType(new BlockPos(0, 64, 0));
    }

    void ticks(Level level, int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    void tickUntil(BooleanSupplier done) {
        // Stops after 600 ticks, so a condition that never comes true fails the assertion instead
        // of looping; when it is already true, no tick runs.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) host.level.tick();
        assertTrue(done.getAsBoolean());
    }

    void pinned() { // speed 0: the stand-in navigation never moves it
        allay.getAttribute(Attributes.f_22279_).setBaseValue(0);
    }

    void jukebox(BlockPos pos, boolean playing) {
        // The jukebox state carries the playing flag from the argument, and setBlockAndUpdate
        // replaces whatever block stood there.
        host.level.setBlockAndUpdate(pos, Blocks.JUKEBOX.defaultBlockState().setValue(JukeboxBlock.f_54254_, playing));
    }

    ItemEntity drop(Item item, int count, double x, double z) {
        ItemEntity it = new ItemEntity(host.level, x, 64, z, new ItemStack(item, count));
        host.level.m_7967_(it);
        return it;
    }

    Player owner(double x) {
        Player owner = TestHost.player(host, "Owner", new ItemStack(Items.DIAMOND, 64));
        owner.setPos(x, 64, 0.5);
        return owner;
    }

    void heading(Allay a, double x, double y, double z, float speed) {
        Vec3 t = a.m_21573_().getTargetPos();
        // Comparing one list of four values shows target and speed together in a failure; the
        // speed is cast to float so that 1.2F matches exactly.
        assertEquals(List.of(x, y, z, speed), List.of(t.f_82479_, t.f_82480_, t.f_82481_, (float) a.m_21573_().getSpeedModifier()));
    }

    Level.Sound lastSound() {
        List<Level.Sound> s = host.level.sounds;
        // Returns null before any sound has played, which is what the first wait in the
        // ambient-sound test polls for.
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    /**
     * Jukeboxes 12 blocks away on x, 10 above, or stopped do nothing. One at offsets 11, 9 and -11
     * starts the dance exactly on the twentieth tick after it is placed, and stopping it ends the
     * dance on the twentieth tick as well.
     */
    @Test
    void aPlayingJukeboxInItsBoxStartsTheDanceEveryTwentyTicksAndNoneStopsIt() {
        pinned();
        jukebox(new BlockPos(12, 64, 0), true);
        jukebox(new BlockPos(0, 74, 0), true);
        jukebox(new BlockPos(0, 64, 3), false);
        ticks(host.level, 20);
        assertFalse(allay.isDancing());
        jukebox(new BlockPos(11, 73, -11), true);
        ticks(host.level, 19);
        assertFalse(allay.isDancing());
        ticks(host.level, 1);
        assertTrue(allay.isDancing());
        jukebox(new BlockPos(11, 73, -11), false);
        ticks(host.level, 19);
        assertTrue(allay.isDancing());
        ticks(host.level, 1);
        assertFalse(allay.isDancing());
    }

    @Test
    void onTheClientItSpinsForFifteenOfEachFiftyFiveDanceTicksAndFadesTheHeldItemInFiveSteps() {
        pinned();
        Allay seen = Registrations.ALLAY.get().m_20615_(client);
        client.m_7967_(seen);
        for (int dance = 0; dance < 2; dance++) {
            jukebox(new BlockPos(3, 64, 0), true);
            ticks(host.level, 20);
            // The server copy never advances its spin, which stays 0 while dancing.
            assertEquals(0, allay.getSpinningProgress(1));
            seen.getEntityData().assignValues(allay.getEntityData());
            ticks(client, 14);
            assertEquals(14 / 15F, seen.getSpinningProgress(1));
            // Partial tick 0.5 sits halfway between the previous 13/15 and the current 14/15.
            assertEquals(13.5F / 15, seen.getSpinningProgress(0.5F));
            ticks(client, 14);
            // Fourteen more ticks bring the progress back to 0, and 41 after that it reads 1
            // again.
            assertEquals(0, seen.getSpinningProgress(1));
            ticks(client, 41);
            assertEquals(1, seen.getSpinningProgress(1));
            jukebox(new BlockPos(3, 64, 0), false);
            ticks(host.level, 20);
            seen.getEntityData().assignValues(allay.getEntityData());
            ticks(client, 1);
            // Both the previous and the current progress are 0 one tick after the dance stops, so
            // the second loop starts from the same state as the first.
            assertEquals(0, seen.getSpinningProgress(0) + seen.getSpinningProgress(1));
        }

        seen.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        ticks(client, 3);
        // Three ticks of holding give 3/5, and partial tick 0.5 lands between 2/5 and 3/5.
        assertEquals(3 / 5F, seen.getHoldingItemAnimationProgress(1));
        assertEquals(0.5F, seen.getHoldingItemAnimationProgress(0.5F));
        ticks(client, 3);
        assertEquals(1, seen.getHoldingItemAnimationProgress(0));
        seen.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        ticks(client, 2);
        // With the hand emptied, the progress falls one fifth per tick: from 1 to 3/5 in two
        // ticks, then to 0.
        assertEquals(3 / 5F, seen.getHoldingItemAnimationProgress(1));
        ticks(client, 4);
        assertEquals(0, seen.getHoldingItemAnimationProgress(0));
    }

    /**
     * Health 5 stays 5 for nine ticks and reaches 7 after twenty, one point per ten ticks, while
     * the client copy heals nothing in ten ticks.
     */
    @Test
    void onTheServerItHealsOneEveryTenTicks() {
        allay.setHealth(5);
        ticks(host.level, 9);
        assertEquals(5, allay.getHealth());
        ticks(host.level, 11);
        assertEquals(7, allay.getHealth());
        Allay seen = Registrations.ALLAY.get().m_20615_(client);
        client.m_7967_(seen);
        seen.setHealth(5);
        ticks(client, 10);
        assertEquals(5, seen.getHealth());
    }

    /**
     * The owner stands at x -26.5, so the diamond at x 7 is 33.5 blocks from it. The allay heads
     * first for the 3-stack at x -7, then takes the 2-stack, and finally leaves a 5-diamond stack
     * whose m_20270_ to the owner is at most 2. The ink and the far diamond stay where they are.
     */
    @Test
    void itGathersItemsOfItsTemplateNearItsOwnerOneByOneAndDropsThemByTheOwner() {
        Player owner = owner(-26.5);
        allay.interact(owner, InteractionHand.MAIN_HAND);
        ItemEntity ink = drop(Items.f_42532_, 1, 3, 0.5); // not the template's item
        ItemEntity far = drop(Items.DIAMOND, 1, 7, 0.5); // nearest, but beyond 32 of the owner
        ItemEntity three = drop(Items.DIAMOND, 3, -7, 0.5);
        ItemEntity two = drop(Items.DIAMOND, 2, -7, 3);
        host.level.tick();
        heading(allay, -7, 64, 0.5, 1.2F);
        ticks(host.level, 58);
        assertTrue(allay.m_21206_().m_41619_()); // reached, but blocked after the hand-over
        tickUntil(() -> allay.m_21206_().m_41613_() == 3);
        assertTrue(three.isRemoved());
        assertFalse(two.isRemoved());
        tickUntil(() -> allay.m_21206_().m_41613_() == 5);
        assertTrue(two.isRemoved());
        tickUntil(() -> allay.m_21206_().m_41619_());
        assertFalse(allay.m_21531_());
        ItemEntity delivered = (ItemEntity) host.level.getEntities().get(host.level.getEntities().size() - 1);
        assertEquals("5 diamond", delivered.m_32055_().toString());
        assertTrue(delivered.m_20270_(owner) <= 2);
        assertEquals(List.of(false, false), List.of(ink.isRemoved(), far.isRemoved()));
    }

    /**
     * With no matching item around, the owned allay and the unowned one both move at speed 0.9,
     * and the allay 8 blocks away heads toward the owner at 1.5. The one already holding ink in
     * both hands heads to the owner at 1.2, and its m_21206_ is empty after one tick.
     */
    @Test
    void withNoFittingItemItDeliversByItsOwnerAndWithNoneAboutItWandersOrFollowsAFarOwner() {
        Player owner = owner(0);
        allay.interact(owner, InteractionHand.MAIN_HAND);
        Allay far = host.spawnFromType(new BlockPos(8, 64, 0));
        far.interact(owner, InteractionHand.MAIN_HAND);
        Allay unowned = host.spawnFromType(new BlockPos(0, 64, 8));
        Allay full = host.spawnFromType(new BlockPos(-2, 64, 0));
        // Owned only by UUID, without an interaction, so its hands keep the ink set next.
        full.setOwnerUUID(owner.m_142081_());
        full.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42532_));
        full.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42532_, 10));
        drop(Items.f_42532_, 60, -3, 0.5);
        drop(Items.f_42532_, 1, -10, 0.5);
        host.level.tick();
        for (Allay wanderer : List.of(allay, unowned)) {
            assertEquals(0.9F, (float) wanderer.m_21573_().getSpeedModifier());
        }
        heading(far, 0.5, 65.5, 1, 1.5F);
        heading(full, 0, 65, 0.5, 1.2F);
        assertTrue(full.m_21206_().m_41619_());
        assertFalse(full.m_21531_());
    }

    /**
     * The owner is not added to the level at first. Giving and then taking back the diamond drops
     * the template and leaves m_21531_ false for 59 ticks. Pickup then waits for an owner UUID and
     * for the owner to be in the level, after which m_21205_ holds 1 diamond and m_7252_ refuses
     * ink.
     */
    @Test
    void itPicksUpWithItsOwnerInTheLevelAnEmptyMainHandAndNoBlockRunning() {
        pinned();
        Player owner = new Player(host.level, "Owner");
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 2));
        allay.interact(owner, InteractionHand.MAIN_HAND);
        owner.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        allay.interact(owner, InteractionHand.MAIN_HAND);
        // Index 0 is the allay itself, so index 1 is the diamond dropped by the empty-hand
        // interaction.
        ItemEntity template = (ItemEntity) host.level.getEntities().get(1);
        ticks(host.level, 59);
        assertFalse(allay.m_21531_());
        ticks(host.level, 1);
        assertTrue(allay.m_21531_());
        allay.setOwnerUUID(owner.m_142081_());
        ticks(host.level, 1);
        assertFalse(template.isRemoved());
        host.level.m_7967_(owner);
        ticks(host.level, 1);
        assertTrue(template.isRemoved());
        assertEquals("1 diamond", allay.m_21205_().toString());
        assertFalse(allay.m_7252_(new ItemStack(Items.f_42532_)));
    }

    /**
     * The first ambient sound is the empty-handed one. After the diamond is handed over, the next
     * sound other than ALLAY_GIVEN must be the holding one.
     */
    @Test
    void itsAmbientSoundTellsWhetherItHoldsAnItem() {
        tickUntil(() -> lastSound() != null);
        assertEquals(Registrations.ALLAY_IDLE_WITHOUT_ITEM.get(), lastSound().sound());
        allay.interact(owner(0.5), InteractionHand.MAIN_HAND);
        drop(Items.DIAMOND, 1, 20, 0.5);
        tickUntil(() -> lastSound().sound() != Registrations.ALLAY_GIVEN.get());
        assertEquals(Registrations.ALLAY_IDLE_WITH_ITEM.get(), lastSound().sound());
    }
}
