/*
 * Renders allays through the host and checks the recorded pose-stack operations and draw calls.
 * The renderer, its outer layer, both model sets and their animations are judged by the exact
 * translations, rotations, scales, textures and tints they produce. Tests switch
 * AllayModConfig.ALLAY_MODEL between 0, 1 and 2 to pick the model. onClient builds allays whose
 * state has advanced on a separate ClientLevel, which the dancing textures and client poses in
 * these tests rely on.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.Registrations;
import com.galsato.allay.registrations.configs.AllayModConfig;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class RenderTest {
    @TempDir
    Path dir;
    StubHost host;

    @BeforeEach
    void start() throws Exception {
        host = TestHost.start(dir);
    }

    /** The frame's pose operations, rotations to a tenth of a degree; every push popped. */
    String ops(Allay allay) {
        StubHost.Frame frame = host.render(allay);
        // A depth other than 0 would mean a push left without its pop.
        assertEquals(0, frame.pose().depth());
        // Rotations are rounded to one decimal, so an angle of 7.94 reads "7.9"; other operations
        // keep their own toString.
        return frame.pose().operations().stream()
                .map(o -> o.kind().equals("rotate") ? "rotate " + o.axis() + " " + Math.round(o.a() * 10) / 10.0 : o.toString())
                .collect(Collectors.joining(", "));
    }

    /** Each draw: render type, texture under textures/entities/, tint. */
    List<String> draws(Allay allay) {
        // Draws without a texture are dropped. substring(18) cuts the 18 characters of
        // "textures/entities/", so "textures/entities/2/allay_2.png" becomes "2/allay_2.png".
        return host.render(allay).buffer().draws().stream().filter(d -> d.texture() != null)
                .map(d -> d.renderType() + " " + d.texture().getPath().substring(18) + " " + d.r() + " " + d.g() + " " + d.b()).toList();
    }

    /** A client's copy of a new allay, dancing as its server set it, after some client ticks. */
    Allay onClient(boolean dancing, int ticks, ItemStack... hands) {
        // The allay is made for the server level but is ticked only by the new ClientLevel it is
        // added to.
        Allay allay = Registrations.ALLAY.get().m_20615_(host.level);
        allay.setDancing(dancing);
        for (int i = 0; i < hands.length; i++) {
            // Stacks go to hands in InteractionHand order, so one stack fills the main hand and a
            // second fills the off hand.
            allay.setItemInHand(InteractionHand.values()[i], hands[i]);
        }
        ClientLevel level = new ClientLevel();
        level.m_7967_(allay);
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        return allay;
    }

    @Test
    void rendererShiftsScalesLightsAndTexturesByModelAgeColourAndDance() {
        // Model 0 moves the root down 0.3, and a baby adds 0.4. Model 1 moves it down 0.4 and
        // scales it by 0.88, and a baby then adds 0.35 and halves the size.
        Allay allay = host.spawnFromType(new BlockPos(0, 64, 0));
        assertTrue(ops(allay).startsWith("push, translate 0.0 -0.3 0.0, push, rotate Y"));
        assertEquals("entity_cutout_no_cull allay_base.png 1.0 1.0 1.0", draws(allay).get(0));
        allay.setBaby(true);
        assertTrue(ops(allay).startsWith("push, translate 0.0 -0.3 0.0, translate 0.0 0.4 0.0, push, rotate Y"));
        AllayModConfig.ALLAY_MODEL.set(1);
        assertTrue(ops(allay).startsWith("push, translate 0.0 -0.4 0.0, scale 0.88 0.88 0.88, translate 0.0 0.35 0.0, scale 0.5 0.5 0.5, push, rotate Y"));
        allay.setBaby(false);
        assertTrue(ops(allay).startsWith("push, translate 0.0 -0.4 0.0, scale 0.88 0.88 0.88, push, rotate Y"));
        assertTrue(draws(allay).get(0).contains(" 2/allay_base_2.png"));
        allay.setColor(DyeColor.RED);
        assertTrue(draws(allay).get(0).contains(" 2/allay_2.png"));
        // Happy textures need a client tick while dancing, and LIGHT_BLUE selects the happy base
        // texture. Model 0 keeps allay.png even while dancing.
        allay = onClient(true, 1);
        allay.setColor(DyeColor.RED);
        assertTrue(draws(allay).get(0).contains(" 2/allay_happy_2.png"));
        allay.setColor(DyeColor.LIGHT_BLUE);
        assertTrue(draws(allay).get(0).contains(" 2/allay_happy_base_2.png"));
        AllayModConfig.ALLAY_MODEL.set(0);
        allay.setColor(DyeColor.RED);
        assertTrue(draws(allay).get(0).contains(" allay.png"));
    }

    @Test
    void outerLayerDrawsOneBasePassOrEyesThenDyeTintAndNothingWhenUnseen() {
        Allay allay = host.spawnFromType(new BlockPos(0, 64, 0));
        String white = " 1.0 1.0 1.0", red = " 0.6901961 0.18039216 0.14901961";
        assertEquals(List.of("entity_cutout_no_cull allay_base.png" + white, "entity_translucent allay_base.png" + white), draws(allay));
        allay.setColor(DyeColor.RED);
        assertEquals(List.of("entity_translucent allay_eye.png" + white, "entity_translucent allay.png" + red), draws(allay).subList(1, 3));
        AllayModConfig.ALLAY_MODEL.set(2);
        assertEquals(List.of("entity_translucent 2/allay_eye_2.png" + white, "entity_translucent 2/allay_2.png" + red), draws(allay).subList(1, 3));
        allay = onClient(true, 1);
        allay.setColor(DyeColor.RED);
        assertEquals(List.of("entity_translucent 2/allay_happy_eye_2.png" + white, "entity_translucent 2/allay_happy_2.png" + red), draws(allay).subList(1, 3));
        allay.setInvisible(true);
        assertEquals(List.of(), draws(allay));
        allay.setGlowingTag(true);
        assertEquals(List.of("outline 2/allay_happy_2.png" + white, "outline 2/allay_happy_eye_2.png" + white, "outline 2/allay_happy_2.png" + red), draws(allay));
    }

    @Test
    void modelDrawsTheRootTreeWithItsOwnOffsetsOrTheSecondPartsThroughTheParent() {
        // Model 0 draws its parts from the root tree in the listed order. The baby version adds
        // 0.45 and scales by 0.55 before the tree.
        Allay allay = onClient(false, 0);
        assertEquals(List.of("head", "body", "right_arm", "left_arm", "right_wing", "left_wing"), host.render(allay).buffer().draws().get(0).parts());
        assertTrue(ops(allay).contains("translate 0.0 -1.501 0.0, push, translate 0.0 -0.3 0.0, push, translate 0.0 1.484375 0.0"));
        allay.setBaby(true);
        assertTrue(ops(allay).contains("push, translate 0.0 -0.3 0.0, translate 0.0 0.45 0.0, scale 0.55 0.55 0.55, push, translate 0.0 1.484375 0.0"));
        AllayModConfig.ALLAY_MODEL.set(2);
        // Model 2 draws its own parts, each placed under its parent as the nested push and pop
        // show.
        assertEquals(List.of("head_2", "body2_r1_2", "body_r1_2", "rightwing_r1_2", "leftwing_r1_2", "rightarm_r1_2", "leftarm_r1_2"),
                host.render(allay).buffer().draws().get(0).parts());
        assertTrue(ops(allay).contains("translate 0.0 -1.501 0.0, push, push, translate 0.0 0.3125 0.125, push, translate 0.0 0.75 0.0, pop, pop, push, scale 0.5 0.5 0.5, translate 0.0 1.5 0.0"));
    }

    @Test
    void mode0PoseIsResetEachFrameFlapsTiltsHoldsAndDancesWithASpin() {
        // With no client ticks, the wing flap angle uses cos(0).
        Allay idle = onClient(false, 0);
        idle.yHeadRot = 30;
        // wings at -35 + 27 * cos(0) degrees; head follows the look; root bobs up 0.25
        String first = ops(idle);
        assertTrue(first.contains("translate 0.0 1.484375 0.0, push, translate 0.0 -0.249375 0.0, rotate Y 30.0, pop"));
        assertTrue(first.contains("rotate Y -8.0, rotate X 25.0, pop, push, translate 0.03125 0.0 0.040625, rotate Y 8.0"));
        // A second render must give the same operations, so the pose from one frame does not add
        // to the next.
        assertEquals(first, ops(idle));
        // nine ticks later the flap is at 20 * 9 = 180 degrees: -35 - 27
        assertTrue(ops(onClient(false, 9)).contains("rotate Y -62.0, rotate X 25.0, pop, push, translate 0.03125 0.0 0.040625, rotate Y 62.0"));

        // Spawned on the server and ticked ten times there, so it moves and takes the walking
        // pose.
        Allay moving = host.spawnFromType(new BlockPos(0, 64, 0));
        for (int i = 0; i < 10; i++) {
            host.level.tick();
        }
        // walking: body pitched 40 degrees, empty arms along it, no bob
        assertTrue(ops(moving).contains("translate 0.0 1.46875 0.0, push, translate 0.0 -0.249375 0.0, pop, push, translate 0.0 -0.25 0.0, rotate X 40.0, push, translate -0.109375 0.03125 0.0, rotate Z 25.0, rotate X 40.0"));
        // held for five ticks: arms up at -60, turned in 16 degrees
        assertTrue(ops(onClient(false, 6, new ItemStack(Items.DIAMOND))).contains("rotate Z 25.0, rotate Y 16.0, rotate X -60.0, pop, push, translate 0.109375 0.03125 0.0, rotate Z -25.0, rotate Y -16.0, rotate X -60.0"));

        // Five client ticks with dancing set.
        Allay dancer = onClient(true, 5);
        dancer.yHeadRot = 30;
        // spinning 4 of 15 ticks: 720 * 4 / 15 = 192 degrees; sway and head turn at 11 / 15 of cos(40) * 16, 14 and 30
        assertTrue(ops(dancer).contains("rotate Z 9.0, rotate Y 192.0, push, translate 0.0 -0.249375 0.0, rotate Z 7.9, rotate Y 16.9, pop"));
        // tick 20 does not spin: no root turn, spin progress down to 9 / 15
        assertTrue(ops(onClient(true, 20)).contains("translate 0.0 1.453125 0.0, rotate Z -6.0, push, translate 0.0 -0.249375 0.0, rotate Z -5.3, rotate Y -11.3, pop"));
    }

    @Test
    void mode2BobsAndSwingsOrCarriesAndTheHandTransformLeavesThePartsAlone() {
        AllayModConfig.ALLAY_MODEL.set(2);
        // body at 15 - 2 * cos(2 * (16 + age) * 7.45) degrees, arms at -10, -5, -1 * cos((16 + age) * 7.45)
        String idle = ops(onClient(false, 0));
        assertTrue(idle.contains("translate 0.0 0.75 0.0, rotate X 16.0, push"));
        assertTrue(idle.contains("translate -0.125 0.75 0.109375, rotate Z 0.5, rotate Y 2.4, rotate X 4.9, push"));
        assertTrue(idle.contains("translate 0.125 0.75 0.109375, rotate Z -0.5, rotate Y -2.4, rotate X -4.9, push"));
        // Twelve ticks later the body pitch has dropped to 13.9 degrees.
        assertTrue(ops(onClient(false, 12)).contains("translate 0.0 0.75 0.0, rotate X 13.9, push"));

        ItemStack gem = new ItemStack(Items.DIAMOND);
        String carrying = ops(onClient(false, 0, gem, gem));
        // Holding in both hands raises both arms to a pitch of -29.4, mirrored in yaw and roll.
        assertTrue(carrying.contains("translate -0.125 0.75 0.109375, rotate Z -18.2, rotate Y -17.2, rotate X -29.4, push"));
        assertTrue(carrying.contains("translate 0.125 0.75 0.109375, rotate Z 18.2, rotate Y 17.2, rotate X -29.4, push"));
        // both hands at the second set's right arm pivot raised 6 pixels, in its carrying pose: the first shift is undone
        assertTrue(carrying.contains("push, translate -0.125 1.125 0.109375, rotate Z -18.2, rotate Y -17.2, rotate X -29.4, rotate X -90.0, rotate Y 180.0, translate 0.0625 0.125 -0.625, pop, push, translate -0.125 1.125 0.109375, rotate Z -18.2"));

        // Back to model 0 for the hand transform, with one diamond held for six ticks.
        AllayModConfig.ALLAY_MODEL.set(0);
        // root, body, then the arm pitch -60 plus 25 degrees
        assertTrue(ops(onClient(false, 6, gem)).contains("translate 0.0 -0.25 0.0, translate 0.0 -0.45375 0.19375, rotate X -35.0, scale 0.7 0.7 0.7, translate 0.0625 0.0 0.0, rotate X -90.0"));
    }
}
