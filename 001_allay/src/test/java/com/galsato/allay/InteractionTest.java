/*
 * Checks how a server-side allay reacts to a player's click and how its state survives save and
 * load, each test with a fresh host in a temporary directory and one allay at (0, 64, 0). Helpers
 * list level entities by class, turn item entities into count-and-name strings, create allays that
 * are not added to any level, and read the duplication cooldown and flag out of a saved tag.
 * Results are judged by the returned InteractionResult, the events and entities the level records,
 * and the stacks left in each hand.
 */
package com.galsato.allay;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Registrations;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.gameevent.GameEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class InteractionTest {
    @TempDir
    Path dir;
    StubHost host;
    Allay allay;

    @BeforeEach
    void start() throws Exception {
        host = TestHost.start(dir);
        allay = host.spawnFromType(new BlockPos(0, 64, 0));
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            host.level.tick();
        }
    }

    <T> List<T> all(Class<T> c) {
        // Keeps the level's entity order, so get(1) below is the first entity added after the
        // spawned allay.
        return host.level.getEntities().stream().filter(c::isInstance).map(c::cast).toList();
    }

    List<String> drops() {
        return all(ItemEntity.class).stream().map(e -> e.m_32055_().toString()).toList();
    }

    static Allay create(Level level) {
        return Registrations.ALLAY.get().m_20615_(level);
    }

    static String cooldown(Allay a) {
        CompoundTag t = a.saveWithoutId(new CompoundTag());
        // Reads both values from a full save, so the check sees exactly what is written, for
        // example "6000 false" right after a copy.
        return t.m_128451_("DuplicationCooldown") + " " + t.m_128471_("CanDuplicate");
    }

    @Test
    void aShardGivenToAnAllayDancingByAJukeboxMakesACopy() {
        host.level.setBlockAndUpdate(new BlockPos(5, 64, 0), Blocks.JUKEBOX.defaultBlockState().setValue(JukeboxBlock.f_54254_, true));
        Player alex = TestHost.player(host, "Alex", new ItemStack(Items.f_151049_, 3));
        ticks(20);
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        Allay copy = all(Allay.class).get(1);
        assertEquals(List.of(Registrations.ALLAY.get(), allay.m_20182_().toString(), true),
                List.of(copy.getType(), copy.m_20182_().toString(), copy.isPersistenceRequired()));
        assertEquals(List.of("6000 false", "6000 false"), all(Allay.class).stream().map(InteractionTest::cooldown).toList());
        assertEquals(List.of(new Level.EntityEvent(allay, (byte) 18)), host.level.entityEvents);
        assertEquals(2, alex.m_21205_().m_41613_());
        assertTrue(allay.m_21205_().m_41619_());

        Allay seen = create(new ClientLevel());
        seen.m_7822_((byte) 18);
        assertEquals(Collections.nCopies(3, ParticleTypes.f_123750_), seen.f_19853_.particles.stream().map(Level.Particle::type).toList());
    }

    @Test
    void noCopyWithoutDanceOrOnCooldownAndInstabuildKeepsItems() {
        ItemStack shards = new ItemStack(Items.f_151049_, 3);
        Player alex = TestHost.player(host, "Alex", shards);
        alex.m_150110_().f_35937_ = true;
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        assertEquals(List.of(1, "1 amethyst_shard"), List.of(all(Allay.class).size(), allay.m_21205_().toString()));
        allay.setDancing(true);
        allay.interact(alex, MAIN_HAND);
        assertEquals(2, all(Allay.class).size());
        allay.interact(alex, MAIN_HAND);
        assertEquals(2, all(Allay.class).size());
        alex.setItemInHand(MAIN_HAND, new ItemStack(DyeItem.byColor(DyeColor.RED), 3));
        allay.interact(alex, MAIN_HAND);
        assertEquals(List.of(DyeColor.RED, 3, 3), List.of(allay.getColor(), shards.m_41613_(), alex.m_21205_().m_41613_()));
    }

    @Test
    void cooldownRunsOutAfter6000StepsOnTheServer() {
        allay.setDancing(true);
        allay.interact(TestHost.player(host, "Alex", new ItemStack(Items.f_151049_)), MAIN_HAND);
        // The cooldown falls by one per server tick: 1 is left after 5999 ticks, and after 6000 it
        // is 0 with the flag set.
        ticks(5999);
        assertEquals("1 false", cooldown(allay));
        ticks(1);
        assertEquals("0 true", cooldown(allay));

        ClientLevel client = new ClientLevel();
        Allay seen = create(client);
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("DuplicationCooldown", 1);
        seen.load(tag);
        client.m_7967_(seen);
        client.tick();
        // The client also counts down to 0 but leaves the flag false.
        assertEquals("0 false", cooldown(seen));
    }

    @Test
    void aStackableItemMakesThePlayerOwnerAndTheNewTemplate() {
        allay.setItemInHand(MAIN_HAND, new ItemStack(Items.f_42572_));
        allay.setItemInHand(OFF_HAND, new ItemStack(Items.f_42572_, 4));
        Player alex = TestHost.player(host, "Alex", new ItemStack(Items.DIAMOND, 3));
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        assertEquals(alex.m_142081_(), allay.m_142504_());
        assertEquals(List.of("1 cookie", "4 cookie"), drops());
        assertEquals(List.of("1 diamond", true, 2), List.of(allay.m_21205_().toString(), allay.m_21206_().m_41619_(), alex.m_21205_().m_41613_()));
        assertEquals(List.of(new Level.GameEventRecord(allay, GameEvent.f_157771_, allay.m_146901_())), host.level.gameEvents);
        ticks(59);
        assertFalse(allay.m_21531_());
        ticks(1);
        assertTrue(allay.m_21531_());

        Player bea = TestHost.player(host, "Bea", new ItemStack(Items.DIAMOND_SWORD));
        // A sword fails and leaves the template and Bea's stack untouched, yet m_142504_ reports
        // Bea afterwards.
        assertEquals(FAIL, allay.interact(bea, MAIN_HAND));
        assertEquals(List.of(bea.m_142081_(), "1 diamond", 1), List.of(allay.m_142504_(), allay.m_21205_().toString(), bea.m_21205_().m_41613_()));
    }

    /**
     * An empty hand on an empty-handed allay succeeds without a sound and keeps the owner. With
     * items in its hands, the click clears the owner, leaves m_21531_ false and drops the
     * main-hand stack before the off-hand one.
     */
    @Test
    void anEmptyHandTakesBackTheTemplateAndTheGatheredItems() {
        Player alex = TestHost.player(host, "Alex", ItemStack.f_41583_);
        allay.setOwnerUUID(alex.m_142081_());
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        assertEquals(List.of(alex.m_142081_(), true), List.of(allay.m_142504_(), host.level.sounds.isEmpty()));

        allay.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND));
        allay.setItemInHand(OFF_HAND, new ItemStack(Items.DIAMOND, 5));
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        assertNull(allay.m_142504_());
        assertFalse(allay.m_21531_());
        assertEquals(List.of("1 diamond", "5 diamond"), drops());
        assertTrue(allay.m_21205_().m_41619_() && allay.m_21206_().m_41619_());
    }

    /**
     * One dye is used per recolour, and the same colour a second time passes.
     */
    @Test
    void aDyeOfANewColourRecoloursTheAllay() {
        Player alex = TestHost.player(host, "Alex", new ItemStack(DyeItem.byColor(DyeColor.RED), 2));
        assertEquals(SUCCESS, allay.interact(alex, MAIN_HAND));
        assertEquals(List.of(DyeColor.RED, 1), List.of(allay.getColor(), alex.m_21205_().m_41613_()));
        assertEquals(PASS, allay.interact(alex, MAIN_HAND));
    }

    /**
     * On a client the click is only consumed, and neither hand changes.
     */
    @Test
    void onTheClientAClickIsConsumedAndChangesNothing() {
        Allay seen = create(new ClientLevel());
        Player alex = new Player(seen.f_19853_, "Alex");
        alex.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND, 2));
        assertEquals(CONSUME, seen.interact(alex, MAIN_HAND));
        assertEquals(List.of(true, 2), List.of(seen.m_21205_().m_41619_(), alex.m_21205_().m_41613_()));
    }

    /**
     * A round trip through saveWithoutId keeps the note block position, colour, owner, cooldown
     * and template. An old "Owner" name is turned into the matching player's UUID.
     */
    @Test
    void saveAndLoadKeepTheStateAndTemplateAndConvertAnOldOwnerName() {
        Player alex = TestHost.player(host, "Alex", new ItemStack(Items.f_151049_));
        allay.setSavedNoteBlockPos(new BlockPos(3, 64, 2));
        allay.setColor(DyeColor.RED);
        allay.setDancing(true);
        allay.interact(alex, MAIN_HAND);
        allay.setOwnerUUID(alex.m_142081_());
        allay.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND));
        Allay loaded = create(host.level);
        loaded.load(allay.saveWithoutId(new CompoundTag()));
        assertEquals(List.of(new BlockPos(3, 64, 2), DyeColor.RED, alex.m_142081_(), "6000 false", "1 diamond"),
                List.of(loaded.getNoteBlockPos(), loaded.getColor(), loaded.m_142504_(), cooldown(loaded), loaded.m_21205_().toString()));

        CompoundTag old = new CompoundTag();
        old.putString("Owner", "Alex");
        Allay fresh = create(host.level);
        fresh.load(old);
        assertEquals(alex.m_142081_(), fresh.m_142504_());
        old.putString("Owner", "Nobody");
        // Loading an unknown name into the same allay leaves the owner from the previous load in
        // place.
        fresh.load(old);
        assertEquals(alex.m_142081_(), fresh.m_142504_());
    }
}
