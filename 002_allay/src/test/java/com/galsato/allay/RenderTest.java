/*
 * Renders a spawned Allay in the stub host and checks the recorded frame: the pose operations
 * (pushes, pops, scales, translations and rotations, in order) and the buffer draws by render
 * type, texture and tint. Each test calls allay() first, which starts a host in the test's temp
 * folder and stores it in host. The test then changes the entity (dance counter, age, colour,
 * light, fire, glow, visibility, held items) or the model config and renders again. Expected
 * strings follow Op.toString and the draws() format, so angles are float degrees.
 */
package com.galsato.allay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsato.allay.mobs.Allay;
import com.galsato.allay.registrations.configs.AllayModConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.RecordingBufferSource.Draw;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubhost.StubHost;

class RenderTest {
    /**
     * RED is the red dye's colour components joined as "r,g,b", the same form draws() gives a
     * tint, so a tinted draw can be compared as text; WHITE is an untinted draw.
     */
    static final float[] R = DyeColor.RED.m_41068_();
    static final String RED = R[0] + "," + R[1] + "," + R[2], WHITE = "1.0,1.0,1.0";

    @TempDir
    Path dir;
    StubHost host;

    /**
     * Must run before any use of host, since it assigns the field; the Allay is spawned at (0, 64,
     * 0) in the fresh host's level.
     */
    Allay allay() throws Exception {
        host = TestHost.start(dir);
        return host.spawnFromType(new BlockPos(0, 64, 0));
    }

    /**
     * Includes popped operations too, since it reads operations() rather than current(), so
     * subList(0, n) sees the frame's opening steps.
     */
    List<String> ops(StubHost.Frame f) {
        return f.pose().operations().stream().map(Object::toString).toList();
    }

    /** The draws of one render type as "type texture tint". */
    List<String> draws(StubHost.Frame f, String type) {
        // Stripping the folder prefix leaves model-2 textures as "2/allay_2.png", with the
        // subfolder kept so the model can be told apart.
        return f.buffer().draws().stream().filter(d -> d.renderType().equals(type))
                .map(d -> type + " " + d.texture().getPath().replace("textures/entities/", "") + " " + d.r() + "," + d.g() + "," + d.b()).toList();
    }

    @Test
    void rendererScalesAndLowersThePoseByModelAndAgeAndSpinsWhileTheDanceCounterIsUpTo40() throws Exception {
        Allay allay = allay();
        allay.dancing = 30;
        StubHost.Frame f = host.render(allay);
        // The spin is 18 degrees per dance step here: 30 gives 540, and 40 below gives 720; at 41
        // no rotation is recorded, so 40 still spins.
        assertEquals(List.of("push", "scale 0.7 0.7 0.7", "translate 0.0 -0.9 0.0", "rotate Y 540.0", "push"), ops(f).subList(0, 5));
        // Depth 0 means every push of the frame was matched by a pop.
        assertEquals(0, f.pose().depth());

        allay.setBaby(true);
        allay.dancing = 41;
        // For model 0 a baby gets an extra lift of 0.45 after the -0.9 lowering.
        assertEquals(List.of("push", "scale 0.7 0.7 0.7", "translate 0.0 -0.9 0.0", "translate 0.0 0.45 0.0", "push"), ops(host.render(allay)).subList(0, 5));
        AllayModConfig.ALLAY_MODEL.set(1);
        allay.dancing = 40;
        // Model 1 has no 0.7 scale and lowers by only -0.2.
        assertEquals(List.of("push", "translate 0.0 -0.2 0.0", "rotate Y 720.0", "push"), ops(host.render(allay)).subList(0, 4));
    }

    @Test
    void blockLightIsFullWhileGlowingOrOnFireElseTheLevelsBlockLight() throws Exception {
        Allay allay = allay();
        host.level.setBrightness(LightLayer.BLOCK, allay.m_142538_(), 5);
        // Block light sits in bits 4 to 7 of the packed light; >> binds tighter than &, so this is
        // (light >> 4) & 15, giving the level's 5 here.
        assertEquals(5, host.render(allay).light() >> 4 & 15);
        allay.setRemainingFireTicks(100);
        assertEquals(15, host.render(allay).light() >> 4 & 15);
        // Fire is cleared first so the next 15 can only come from the glow.
        allay.setRemainingFireTicks(0);
        allay.setGlow(1);
        assertEquals(15, host.render(allay).light() >> 4 & 15);
    }

    @Test
    void textureFollowsColourDanceAndModel() throws Exception {
        Allay allay = allay();
        // Each row is model config, dye id, dance counter, expected texture; dance 9 picks the
        // happy texture, and model 2 shares model 1's "2/" files.
        for (String[] c : new String[][] {{"0", "3", "0", "allay_base.png"}, {"0", "3", "9", "allay_happy_base.png"},
                {"0", "14", "0", "allay.png"}, {"0", "14", "9", "allay_happy.png"}, {"1", "3", "0", "2/allay_base_2.png"},
                {"2", "3", "9", "2/allay_happy_base_2.png"}, {"1", "14", "0", "2/allay_2.png"}, {"1", "14", "9", "2/allay_happy_2.png"}}) {
            AllayModConfig.ALLAY_MODEL.set(Integer.parseInt(c[0]));
            allay.setColor(DyeColor.m_41053_(Integer.parseInt(c[1])));
            allay.dancing = Integer.parseInt(c[2]);
            // Only the first cutout draw is checked, and it is untinted; the row is the failure
            // message so a failing case names itself.
            assertEquals(List.of("entity_cutout_no_cull " + c[3] + " " + WHITE), draws(host.render(allay), "entity_cutout_no_cull").subList(0, 1), String.join(" ", c));
        }
    }

    @Test
    void outerLayerDrawsTheBaseOnceOrTheEyeThenTheTintedColourAndNothingWhenHidden() throws Exception {
        Allay allay = allay();
        assertEquals(List.of("entity_translucent allay_base.png " + WHITE), draws(host.render(allay), "entity_translucent"));
        allay.setColor(DyeColor.RED);
        assertEquals(List.of("entity_translucent allay_eye.png " + WHITE, "entity_translucent allay.png " + RED), draws(host.render(allay), "entity_translucent"));
        allay.dancing = 9;
        assertEquals(List.of("entity_translucent allay_happy_eye.png " + WHITE, "entity_translucent allay_happy.png " + RED), draws(host.render(allay), "entity_translucent"));
        AllayModConfig.ALLAY_MODEL.set(1);
        allay.dancing = 0;
        assertEquals(List.of("entity_translucent 2/allay_eye_2.png " + WHITE, "entity_translucent 2/allay_2.png " + RED), draws(host.render(allay), "entity_translucent"));

        allay.setInvisible(true);
        // Invisible without glowing leaves the buffer empty, not just the outer layer.
        assertEquals(List.of(), host.render(allay).buffer().draws());
        allay.setGlowingTag(true);
        StubHost.Frame glowing = host.render(allay);
        // When invisible but glowing, the body, eye and tinted colour textures are all drawn as
        // outlines, in that order.
        assertEquals(List.of("outline 2/allay_2.png " + WHITE, "outline 2/allay_eye_2.png " + WHITE, "outline 2/allay_2.png " + RED), draws(glowing, "outline"));
    }

    @Test
    void colourLayerTintsTheColourTextureOverTheParentModelUnlessInvisible() throws Exception {
        Allay allay = allay();
        allay.setColor(DyeColor.RED);
        StubHost.Frame f = host.render(allay);
        // The parent model draws the texture untinted, then the colour layer draws it again tinted
        // red.
        assertEquals(List.of("entity_cutout_no_cull allay.png " + WHITE, "entity_cutout_no_cull allay.png " + RED), draws(f, "entity_cutout_no_cull"));
        AllayModConfig.ALLAY_MODEL.set(1);
        allay.dancing = 9;
        // In model 1 the colour layer's texture has no "2/" prefix, unlike the outer layer's.
        assertEquals("entity_cutout_no_cull allay_happy.png " + RED, draws(host.render(allay), "entity_cutout_no_cull").get(1));

        allay.setInvisible(true);
        allay.setGlowingTag(true);
        List<Draw> glowing = host.render(allay).buffer().draws();
        // Hidden but glowing, no draw other than an outline survives.
        assertTrue(glowing.stream().allMatch(d -> d.renderType().equals("outline")));
    }

    @Test
    void modelDrawsAndAnimatesTheConfiguredPartSet() throws Exception {
        Allay allay = allay();
        StubHost.Frame f = host.render(allay);
        assertEquals(List.of("head", "body", "body2", "rightWing", "leftWing", "right_arm", "left_arm"), f.buffer().draws().get(0).parts());
        // Wings turn 27 + 9 cos(45.8 age) degrees about Y; body and arms sway with the age too.
        assertTrue(ops(f).containsAll(List.of("rotate Y 36.0", "rotate Y -36.0", "rotate X 21.209444", "rotate X 4.8748198", "translate 0.0 0.0 0.0")));
        // Four ticks advance the age, so the sway angles below differ from the first frame's.
        host.level.tick();
        host.level.tick();
        host.level.tick();
        host.level.tick();
        assertTrue(ops(host.render(allay)).containsAll(List.of("rotate Y 18.015348", "rotate X 19.222967", "rotate X 8.568887")));

        allay.setOrderedToSit(true);
        allay.setBaby(true);
        List<String> sitting = ops(host.render(allay));
        // 0.4375 is 7/16 of a block, a pixel-based lift.
        assertTrue(sitting.containsAll(List.of("rotate Z -18.179579", "rotate X -29.379158", "translate 0.0 0.4375 0.0")));

        AllayModConfig.ALLAY_MODEL.set(1);
        f = host.render(allay);
        assertEquals(List.of("head_2", "body2_r1_2", "body_r1_2", "rightwing_r1_2", "leftwing_r1_2", "rightarm_r1_2", "leftarm_r1_2"), f.buffer().draws().get(0).parts());
        // Model 1 leaves out this arm tilt until an item is held.
        assertFalse(ops(f).contains("rotate X -29.379158"));
        allay.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        assertTrue(ops(host.render(allay)).containsAll(List.of("rotate Y -17.188734", "rotate X -29.379158")));
    }

    @Test
    void handTransformMovesTheArmByTheSetsOffsetAndRestoresIt() throws Exception {
        Allay allay = allay();
        allay.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        allay.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.DIAMOND));
        // The config is switched at the end of the first pass, so the second arm offset is checked
        // for model 1.
        for (String arm : List.of("translate 0.0 0.0 0.1875", "translate -0.125 1.125 0.109375")) {
            List<Draw> items = host.render(allay).buffer().draws().stream().filter(d -> d.renderType().equals("item")).toList();
            // One item draw per hand.
            assertEquals(2, items.size());
            // Draw.pose holds the transforms in effect when the item's first part was drawn, so
            // the arm's offset must still be in it.
            items.forEach(d -> assertTrue(d.pose().toString().contains(arm), d.pose().toString()));
            AllayModConfig.ALLAY_MODEL.set(1);
        }
    }
}
