/*
 * Checks what a player's click on an allay does, case by case: nothing on a client level, feeding
 * f_42572_ that tames about one try in three, and empty hands that drop held items or calm a tamed
 * allay. It also covers glow items, templates, dyes, and which state survives a save and load.
 * Each test spawns a fresh allay in a new host. Helpers build players holding a stack, list
 * dropped item entities and the allay's entity event ids, and set up or check a busy state of note
 * block, path and target.
 */
package com.galsato.allay;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static net.minecraft.world.entity.EquipmentSlot.MAINHAND;
import static net.minecraft.world.entity.EquipmentSlot.OFFHAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Registrations;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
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
    void spawn() throws Exception {
        host = TestHost.start(dir);
        allay = host.spawnFromType(new BlockPos(0, 64, 0));
    }

    private Player holding(String name, Item item, int count) {
        return TestHost.player(host, name, new ItemStack(item, count));
    }

    private net.minecraft.world.InteractionResult click(Player player) {
        return allay.interact(player, MAIN_HAND);
    }

    /**
     * Size of the main-hand stack, used to tell whether a click used up an item.
     */
    private static int count(Player player) {
        return player.m_21205_().m_41613_();
    }

    private void hold(ItemStack main, ItemStack off) {
        allay.m_21468_(MAINHAND, main);
        allay.m_21468_(OFFHAND, off);
    }

    /**
     * Every dropped item as count and item name, in the order the level lists them.
     */
    private List<String> drops() {
        return host.level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList();
    }

    /**
     * The allay's own entity event ids, each followed by a space, so two misses and a success read
     * "6 6 7 ".
     */
    private String events() {
        return host.level.entityEvents.stream().filter(e -> e.entity() == allay).map(e -> e.id() + " ").collect(Collectors.joining());
    }

    /** A note block, a flight and a target: what taming and the owner's empty hand clear. */
    private void busy() {
        allay.setSavedNoteBlockPos(new BlockPos(3, 64, 0));
        allay.m_21573_().m_26519_(9, 64, 9, 1.0);
        allay.m_6710_(holding("Zombie", Items.DIAMOND, 1));
    }

    private void assertCalmed() {
        assertNull(allay.getSavedNoteBlockPos());
        assertTrue(allay.m_21573_().m_26571_());
        assertNull(allay.m_5448_());
    }

    @Test
    void onTheClientAClickChangesNothing() {
        // An allay made directly on a ClientLevel: the first click returns CONSUME, and once
        // m_7870_ is set to 30 it returns PASS; neither click takes from the stack or gives the
        // allay anything.
        Allay onClient = (Allay) Registrations.ALLAY.get().m_20615_(new ClientLevel());
        Player player = new Player(onClient.f_19853_, "Steve");
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND, 3));
        assertEquals(CONSUME, onClient.interact(player, MAIN_HAND));
        onClient.m_7870_(30);
        assertEquals(PASS, onClient.interact(player, MAIN_HAND));
        assertEquals(3, count(player));
        assertFalse(onClient.m_21033_(MAINHAND));
    }

    @Test
    void cookiesTameItOneTryInThree() {
        Player steve = holding("Steve", Items.f_42572_, 64);
        busy();
        int tries = 0;
        // Clicks until m_21824_ holds, capped at 60 tries; at two misses in three, sixty misses in
        // a row are negligibly likely.
        while (!allay.m_21824_() && tries < 60) {
            assertEquals(SUCCESS, click(steve));
            tries++;
        }
        assertEquals(steve.m_142081_(), allay.m_142504_());
        // Every try used one item, the taming one included, so the stack is 64 minus tries; events
        // are 6 for each miss and 7 once at the end, so three tries give "6 6 7 ".
        assertEquals(64 - tries, count(steve));
        assertEquals("6 ".repeat(tries - 1) + "7 ", events());
        // Taming clears the note block, the path and the target that busy set.
        assertCalmed();
    }

    @Test
    void aboutOneTryInThreeAsksForgeAndACancelOrAngerKeepsItWild() {
        int[] asked = {0};
        // The listener cancels every tame event it sees, because ++asked[0] is always above 0, and
        // counts how often Forge is asked.
        MinecraftForge.EVENT_BUS.addListener(AnimalTameEvent.class, e -> e.setCanceled(++asked[0] > 0));
        Player creative = holding("Steve", Items.f_42572_, 64);
        creative.m_150110_().f_35937_ = true;
        for (int i = 0; i < 60; i++) {
            assertEquals(SUCCESS, click(creative));
        }
        assertFalse(allay.m_21824_());
        // Forge is asked only on tries that would tame, about 20 of 60; the range 5 to 45 allows
        // for chance, and each cancelled try shows as a miss, event 6.
        assertTrue(asked[0] >= 5 && asked[0] <= 45, asked[0] + " of 60 tries");
        assertEquals("6 ".repeat(60), events());
        // With m_150110_().f_35937_ set on this player, no item leaves the stack.
        assertEquals(64, count(creative));

        // With m_7870_ at 30 the click still returns SUCCESS but makes no tame attempt and no
        // event; the single item ends up in the allay's main hand instead.
        allay.m_7870_(30);
        assertEquals(SUCCESS, click(holding("Alex", Items.f_42572_, 1)));
        assertEquals("6 ".repeat(60), events());
        assertTrue(allay.m_21205_().m_150930_(Items.f_42572_));
    }

    @Test
    void anEmptyHandOnATamedAllayDropsItsItemsAndCalmsTheOwners() {
        Player owner = TestHost.player(host, "Owner", ItemStack.f_41583_);
        allay.m_21828_(owner);
        hold(new ItemStack(Items.DIAMOND), new ItemStack(Items.DIAMOND, 7));
        busy();
        // A stranger's empty hand on a tamed allay returns PASS yet drops both hands, one and
        // seven diamonds, and keeps the saved note block.
        assertEquals(PASS, click(TestHost.player(host, "Alex", ItemStack.f_41583_)));
        assertEquals(List.of("1 diamond", "7 diamond"), drops());
        assertFalse(allay.m_21033_(MAINHAND) || allay.m_21033_(OFFHAND));
        assertEquals(new BlockPos(3, 64, 0), allay.getSavedNoteBlockPos());

        // The owner's empty hand calms it and returns SUCCESS, dropping nothing more because both
        // hands are already empty.
        assertEquals(SUCCESS, click(owner));
        assertCalmed();
        assertEquals(2, drops().size());

        // a stranger's empty main hand passes, so the game tries the off hand next
        Player alex = TestHost.player(host, "Alex", ItemStack.f_41583_);
        alex.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.DIAMOND, 5));
        assertEquals(PASS, click(alex));
        // The off-hand click hands over one diamond as the template and leaves four with the
        // player.
        assertEquals(SUCCESS, allay.interact(alex, InteractionHand.OFF_HAND));
        assertEquals("1 diamond, 4 diamond", allay.m_21205_() + ", " + alex.m_21206_());
    }

    @Test
    void anEmptyHandTakesBackWhatAnUntamedAllayHolds() {
        Player steve = TestHost.player(host, "Steve", ItemStack.f_41583_);
        // On an untamed allay holding nothing, the empty hand still returns SUCCESS and drops
        // nothing.
        assertEquals(SUCCESS, click(steve));
        assertEquals(List.of(), drops());

        hold(new ItemStack(Items.DIAMOND), new ItemStack(Items.DIAMOND, 5));
        assertEquals(SUCCESS, click(steve));
        assertEquals(List.of("1 diamond", "5 diamond"), drops());
        assertFalse(allay.m_21033_(MAINHAND) || allay.m_21033_(OFFHAND));
    }

    @Test
    void inkSacsTurnTheGlowOnAndOffUsingOneOnAChange() {
        Player steve = holding("Steve", Items.f_151056_, 2);
        // Two clicks with f_151056_ set glow to 1 but use only one item, as the second click
        // changes nothing; two clicks with f_42532_ set it back to 0 the same way.
        click(steve);
        click(steve);
        assertEquals(List.of(1, 1), List.of(allay.getGlow(), count(steve)));
        steve.setItemInHand(MAIN_HAND, new ItemStack(Items.f_42532_, 2));
        click(steve);
        click(steve);
        assertEquals(List.of(0, 1), List.of(allay.getGlow(), count(steve)));
    }

    @Test
    void anotherItemBecomesTheTemplateAndTheOldItemsDrop() {
        Player steve = holding("Steve", Items.DIAMOND, 5);
        assertEquals(SUCCESS, click(steve));
        // The allay keeps one diamond as its template and the player keeps the other four; the
        // handover is reported by exactly one f_157771_ game event.
        assertEquals("1 diamond, 4 diamond", allay.m_21205_() + ", " + steve.m_21205_());
        assertEquals(List.of(), drops());
        assertEquals(1, host.level.gameEvents.stream().filter(g -> g.entity() == allay && g.event() == GameEvent.f_157771_).count());

        // Offering a different item drops both old stacks, the one-diamond template and the nine
        // in the off hand, and leaves the off hand as air; the player keeps the sword because
        // f_35937_ is set.
        allay.m_21468_(OFFHAND, new ItemStack(Items.DIAMOND, 9));
        steve.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        steve.m_150110_().f_35937_ = true;
        assertEquals(SUCCESS, click(steve));
        assertEquals(List.of("1 diamond", "9 diamond"), drops());
        assertEquals("1 diamond_sword, 0 air, 1 diamond_sword", allay.m_21205_() + ", " + allay.m_21206_() + ", " + steve.m_21205_());
    }

    @Test
    void aNewDyeRecoloursAndTheSameDyeIsLeftToTheAnimal() {
        Player steve = holding("Steve", DyeItem.byColor(DyeColor.RED), 3);
        assertEquals(SUCCESS, click(steve));
        assertEquals(List.of(DyeColor.RED, 2), List.of(allay.getColor(), count(steve)));
        // Offering the colour the allay already has returns PASS and uses no dye.
        assertEquals(PASS, click(steve));
        assertEquals(List.of(DyeColor.RED, 2), List.of(allay.getColor(), count(steve)));
    }

    @Test
    void noteBlockColourGlowAngerAndHeldItemsSurviveSaveAndLoad() {
        Player steve = holding("Steve", Items.DIAMOND, 1);
        allay.setSavedNoteBlockPos(new BlockPos(3, 65, -2));
        allay.setColor(DyeColor.PURPLE);
        allay.setGlow(1);
        allay.m_7870_(25);
        allay.m_6925_(steve.m_142081_());
        hold(new ItemStack(Items.DIAMOND), new ItemStack(Items.DIAMOND, 5));
        // The tag is taken after every field is set and then loaded into a second allay spawned
        // elsewhere, so each checked value must come from the tag.
        CompoundTag tag = allay.saveWithoutId(new CompoundTag());

        Allay loaded = host.spawnFromType(new BlockPos(5, 64, 5));
        loaded.load(tag);
        assertEquals(List.of(new BlockPos(3, 65, -2), DyeColor.PURPLE, 1, 25, steve.m_142081_(), "1 diamond, 5 diamond"),
                List.of(loaded.getSavedNoteBlockPos(), loaded.getColor(), loaded.getGlow(), loaded.m_6784_(), loaded.m_6120_(), loaded.m_21205_() + ", " + loaded.m_21206_()));

        Allay bare = host.spawnFromType(new BlockPos(5, 64, 5));
        bare.setSavedNoteBlockPos(new BlockPos(1, 1, 1));
        // Loading an empty tag clears a note block set beforehand and leaves the colour at
        // LIGHT_BLUE, so absent keys reset values rather than keep them.
        bare.load(new CompoundTag());
        assertNull(bare.getSavedNoteBlockPos());
        assertEquals(DyeColor.LIGHT_BLUE, bare.getColor());
    }
}
