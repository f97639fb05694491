/*
 * Defines the geometry and animation for a flying entity model that carries two complete part sets
 * in one mesh. AllayModConfig.ALLAY_MODEL picks the set at runtime: 0 selects head, body, arms and
 * wings, and any other value selects the parts suffixed _2. createBodyLayer builds both sets;
 * create registers the same names with nearly all box arguments zeroed. m_6973_ poses the chosen
 * set from ageInTicks and the entity's state, and m_6002_, m_5607_ and m_5608_ repeat the same
 * config test so they work on that set too.
 */
package com.galsato.allay.mobs;

import com.google.common.collect.ImmutableList;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;

public class AllayModel<T extends Allay> extends AgeableListModel<T> implements ArmedModel {

    /**
     * Kept only so root() can return it; every other part below is fetched from it or from body in
     * the constructor.
     */
    private final ModelPart root;
    private final ModelPart leftWing;
    private final ModelPart rightArm;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart leftArm;
    private final ModelPart rightWing;
    private final ModelPart body2;

    /**
     * Second part set, used whenever ALLAY_MODEL is not 0; the fields above serve the value 0.
     */
    private final ModelPart head_2;
    private final ModelPart body_2;
    private final ModelPart rightarm_2;
    private final ModelPart leftarm_2;
    private final ModelPart rightwing_2;
    private final ModelPart leftwing_2;

    /**
     * Looks parts up by the same name strings that createBodyLayer and create register, so a
     * rename in either layer must be mirrored here. Both layers define every name used below, so
     * the model can be built from either one.
     */
    public AllayModel(ModelPart root) {

        this.root = root;

        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        // body2 is registered under body rather than under root, so it must be fetched from body;
        // fetching it from root would not find it.
        this.body2 = body.m_171324_("body2");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.leftWing = root.m_171324_("leftWing");
        this.rightWing = root.m_171324_("rightWing");
        this.head_2 = this.root.m_171324_("head_2");
        this.body_2 = this.root.m_171324_("body_2");
        this.rightarm_2 = this.root.m_171324_("rightarm_2");
        this.leftarm_2 = this.root.m_171324_("leftarm_2");
        this.rightwing_2 = this.root.m_171324_("rightwing_2");
        this.leftwing_2 = this.root.m_171324_("leftwing_2");
    }

    public static LayerDefinition createBodyLayer() {

        MeshDefinition meshdefinition = new MeshDefinition();

        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171481_(-5.5F, -11.0F, -5.5F, 11.0F, 11.0F, 11.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171481_(-3.0F, 0.0F, -2.0F, 6.0F, 7.0F, 4.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.35185838F, 0.0F, 0.0F));

        // Nested under body, so its pose is applied on top of body's and it moves with body's
        // swing.
        body.m_171599_("body2", CubeListBuilder.m_171558_().m_171514_(33, 11).m_171481_(-2.99F, 0.0F, 0.0F, 6.0F, 4.0F, 4.0F), PartPose.m_171423_(0.0F, 7.0F, -2.0F, 0.3155555F, 0.0F, 0.0F));

        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-1.0F, -1.5F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171423_(-4.0F, 2.0F, 0.0F, -0.312763F, 0.0F, 0.21729349F));

        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171480_().m_171481_(-1.0F, -1.5F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171423_(4.0F, 2.0F, 0.0F, -0.312763F, 0.0F, -0.21729349F));

        partdefinition.m_171599_("leftWing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 15.0F, 7.0F, 1.0F), PartPose.m_171423_(0.0F, 1.0F, 2.0F, 0.4712389F, -0.1982694F, -0.15847589F));

        partdefinition.m_171599_("rightWing", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171481_(-15.0F, 0.0F, 0.0F, 15.0F, 7.0F, 1.0F), PartPose.m_171423_(0.0F, 1.0F, 2.0F, 0.4712389F, 0.1982694F, 0.15847589F));

        // Each part of the second set is placed with a second pose value of 12.0; m_6973_ writes
        // that 12.0 back into head_2 on every call.
        partdefinition.m_171599_("head_2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition body_2 = partdefinition.m_171599_("body_2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 12.0F, 0.0F, 0.2618F, 0.0F, 0.0F));

        body_2.m_171599_("body2_r1_2", CubeListBuilder.m_171558_().m_171514_(17, 24).m_171488_(-2.0F, 0.5F, -1.6009F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 1.0F, 0.0F, 0.0F, 0.0F));

        body_2.m_171599_("body_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-2.0F, -0.5F, -0.6F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        PartDefinition rightarm_2 = partdefinition.m_171599_("rightarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 1.75F));

        rightarm_2.m_171599_("rightarm_r1_2", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-0.85F, -0.6F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, 0.1745F, 0.48F));

        PartDefinition leftarm_2 = partdefinition.m_171599_("leftarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 1.75F));

        leftarm_2.m_171599_("leftarm_r1_2", CubeListBuilder.m_171558_().m_171514_(32, 31).m_171488_(-0.85F, -0.6F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, -0.1745F, -0.48F));

        PartDefinition rightwing_2 = partdefinition.m_171599_("rightwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 4.3F));

        rightwing_2.m_171599_("rightwing_r1_2", CubeListBuilder.m_171558_().m_171514_(21, 17).m_171488_(-8.0F, -1.0F, -0.8F, 10.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.1745F, 0.5672F));

        PartDefinition leftwing_2 = partdefinition.m_171599_("leftwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 4.3F));

        leftwing_2.m_171599_("leftwing_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-2.0F, -1.0F, -0.8F, 10.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, -0.1745F, -0.5672F));

        // The texture offsets used above, such as (40, 0) and (0, 31), are laid out for the 64 by
        // 64 size given here.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Registers the same names as createBodyLayer, including the _r1_2 children, but nearly every
     * box argument and most poses are zero, and the texture size is 0 by 0.
     */
    public static LayerDefinition create() {

        MeshDefinition meshdefinition = new MeshDefinition();

        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F), PartPose.f_171404_);

        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        body.m_171599_("body2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        partdefinition.m_171599_("leftWing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        partdefinition.m_171599_("rightWing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.f_171404_);

        partdefinition.m_171599_("head_2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition body_2 = partdefinition.m_171599_("body_2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 12.0F, 0.0F, 0.2618F, 0.0F, 0.0F));

        body_2.m_171599_("body2_r1_2", CubeListBuilder.m_171558_().m_171514_(17, 24).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 1.0F, -0.0002F, 0.0F, 0.0F));

        body_2.m_171599_("body_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.0002F, 0.0F, 0.0F));

        PartDefinition rightarm_2 = partdefinition.m_171599_("rightarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 1.75F));

        rightarm_2.m_171599_("rightarm_r1_2", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, 0.1745F, 0.48F));

        PartDefinition leftarm_2 = partdefinition.m_171599_("leftarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 1.75F));

        leftarm_2.m_171599_("leftarm_r1_2", CubeListBuilder.m_171558_().m_171514_(32, 31).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, -0.1745F, -0.48F));

        PartDefinition rightwing_2 = partdefinition.m_171599_("rightwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 4.3F));

        rightwing_2.m_171599_("rightwing_r1_2", CubeListBuilder.m_171558_().m_171514_(21, 17).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.1745F, 0.5672F));

        PartDefinition leftwing_2 = partdefinition.m_171599_("leftwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 4.3F));

        leftwing_2.m_171599_("leftwing_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, -0.1745F, -0.5672F));

        return LayerDefinition.m_171565_(meshdefinition, 0, 0);
    }

    public ModelPart root() {
        return this.root;
    }

    /**
     * Writes angles and offsets straight into the shared part fields on every call instead of
     * adding to earlier values. Whatever a previous call left behind is therefore overwritten,
     * apart from the fields that one branch never touches.
     */
    @Override
    public void m_6973_(T allay, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

        if (AllayModConfig.ALLAY_MODEL.get() == 0) {

            // Reset before the test because the part keeps its last value; without it, a 7.0 set
            // for one entity would stay for the next entity drawn with this model.
            this.head.f_104201_ = 0.0F;

            // The head moves to 7.0 only when m_146764_ returns a negative value; zero and
            // positive values keep it at 0.0.
            if (allay.m_146764_() < 0) {
                this.head.f_104201_ = 7.0F;
            }

            rightWing.f_104202_ = 2F;
            leftWing.f_104202_ = 2F;
            rightWing.f_104201_ = 1.0F;
            leftWing.f_104201_ = 1.0F;
            // ageInTicks times 45.836624 times pi over 180 is 0.8 times ageInTicks, so the flap
            // repeats about every 7.85 ticks with an amplitude of pi times 0.05, about 0.157. At
            // ageInTicks 0 the cosine is 1, giving 0.4712 plus 0.1571, or 0.6283, and the left
            // wing gets minus 0.6283.
            rightWing.f_104204_ = 0.47123894F + Mth.m_14089_(ageInTicks * 45.836624F * ((float) Math.PI / 180F)) * (float) Math.PI * 0.05F;
            leftWing.f_104204_ = -this.rightWing.f_104204_;
            leftWing.f_104205_ = -0.47123894F;
            leftWing.f_104203_ = 0.47123894F;
            rightWing.f_104203_ = 0.47123894F;
            rightWing.f_104205_ = 0.47123894F;

            // Advances 7.448451 degrees per tick, converted to radians. At ageInTicks 0 it is 16
            // times 7.448451, about 119.18 degrees or 2.080 radians.
            float phase = (16.0F + ageInTicks) * 7.448451F * ((float) Math.PI / 180F);

            // Doubling phase gives a period of about 24.2 ticks with a 2 degree swing around the
            // rest value. At ageInTicks 0, cos(238.35 degrees) is about -0.525, so the result is
            // 0.3519 plus 0.0183, or 0.3702.
            this.body.f_104203_ = 0.35185838F + -(Mth.m_14089_(phase * 2.0F) * 2.0F) * ((float) Math.PI / 180F);
            // Same period as body but a 5 degree swing and the opposite sign; body2 is nested
            // under body, so the two motions combine.
            this.body2.f_104203_ = 0.3155555F - Mth.m_14089_(phase * 2.0F) * 5F * ((float) Math.PI / 180F);

            // Fixed arm angles are used when m_21033_ reports the main hand slot or m_21827_ is
            // true. -0.512763 is the rest value -0.312763 lowered by a further 0.2.
            if (allay.m_21033_(EquipmentSlot.MAINHAND) || allay.m_21827_()) {
                this.rightArm.f_104203_ = -0.512763F;
                this.leftArm.f_104203_ = -0.512763F;
                this.rightArm.f_104204_ = 0.0F;
                this.leftArm.f_104204_ = 0.0F;
                this.rightArm.f_104205_ = -0.3172935F;
                this.leftArm.f_104205_ = 0.3172935F;
            } else {
                // phase at single speed repeats about every 48.3 ticks. At ageInTicks 0,
                // cos(119.18 degrees) is about -0.4875, so this gives 2.4375 degrees times 2,
                // about 0.0851 radians, and the left arm gets the negative.
                this.rightArm.f_104203_ = -(Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F) * 2;
                this.leftArm.f_104203_ = (Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F) * 2;

                this.rightArm.f_104204_ = -(Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F);
                this.rightArm.f_104205_ = -(Mth.m_14089_(phase * 1.0F) * 1.0F) * ((float) Math.PI / 180F);

                this.leftArm.f_104204_ = (Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F);
                this.leftArm.f_104205_ = (Mth.m_14089_(phase * 1.0F) * 1.0F) * ((float) Math.PI / 180F);
            }
        } else {
            // Unlike the first set, the head offset is not tied to the entity here and is always
            // put back to the rest value 12.0.
            this.head_2.f_104201_ = 12.0F;
            // Same 0.8 times ageInTicks flap as the first set, centred on 0.1745 instead. At
            // ageInTicks 0 the result is 0.1745 plus 0.1571, or 0.3316.
            rightwing_2.f_104204_ = 0.1745F + Mth.m_14089_(ageInTicks * 45.836624F * ((float) Math.PI / 180F)) * (float) Math.PI * 0.05F;
            leftwing_2.f_104204_ = -this.rightwing_2.f_104204_;

            float phase = (16.0F + ageInTicks) * 7.448451F * ((float) Math.PI / 180F);

            this.body_2.f_104203_ = 0.2618F + -(Mth.m_14089_(phase * 2.0F) * 2.0F) * ((float) Math.PI / 180F);

            // This set switches to fixed angles only on the main hand check; m_21827_ is not
            // consulted, unlike the first set.
            if (allay.m_21033_(EquipmentSlot.MAINHAND)) {
                this.rightarm_2.f_104203_ = -0.512763F;
                this.leftarm_2.f_104203_ = -0.512763F;
                this.rightarm_2.f_104204_ = -0.3F;
                this.leftarm_2.f_104204_ = 0.3F;
                this.rightarm_2.f_104205_ = -0.3172935F;
                this.leftarm_2.f_104205_ = 0.3172935F;
            } else {
                this.rightarm_2.f_104203_ = -(Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F) * 2;
                this.leftarm_2.f_104203_ = (Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F) * 2;

                this.rightarm_2.f_104204_ = -(Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F);
                this.rightarm_2.f_104205_ = -(Mth.m_14089_(phase * 1.0F) * 1.0F) * ((float) Math.PI / 180F);

                this.leftarm_2.f_104204_ = (Mth.m_14089_(phase * 1.0F) * 5.0F) * ((float) Math.PI / 180F);
                this.leftarm_2.f_104205_ = (Mth.m_14089_(phase * 1.0F) * 1.0F) * ((float) Math.PI / 180F);
            }
        }
    }

    /**
     * Applies the chosen right arm part to pPoseStack through m_104299_ after shifting the part by
     * a fixed amount: 3.0 on f_104202_ for model 0, or 6.0 on f_104201_ otherwise.
     */
    public void m_6002_(HumanoidArm pSide, PoseStack pPoseStack) {


        float offsetZ = 3.0F;
        float offsetY = 0.0F;

        if (!(AllayModConfig.ALLAY_MODEL.get() == 0)) {
            offsetZ = 0.0F;
            offsetY = 6.0F;
        }

        ModelPart arm = AllayModConfig.ALLAY_MODEL.get() == 0 ? this.rightArm : this.rightarm_2;

        // The offset is added only for the m_104299_ call and then subtracted again, so the part's
        // fields hold the values m_6973_ set once the call returns.
        arm.f_104202_ = arm.f_104202_ + offsetZ;
        arm.f_104201_ = arm.f_104201_ + offsetY;
        arm.m_104299_(pPoseStack);
        arm.f_104202_ = arm.f_104202_ - offsetZ;
        arm.f_104201_ = arm.f_104201_ - offsetY;


    }

    /**
     * Returns just the head of the selected set, read from the same config value as m_6973_.
     */
    @Override
    protected Iterable<ModelPart> m_5607_() {

        if (AllayModConfig.ALLAY_MODEL.get() == 0) {
            return ImmutableList.of(this.head);
        }

        return ImmutableList.of(this.head_2);
    }

    /**
     * Returns the remaining five parts of the selected set, body, both wings and both arms, so the
     * head and body lists never mix parts from the two sets.
     */
    @Override
    protected Iterable<ModelPart> m_5608_() {
        if (AllayModConfig.ALLAY_MODEL.get() == 0) {
            return ImmutableList.of(this.body, this.rightWing, this.leftWing, this.rightArm, this.leftArm);
        }

        return ImmutableList.of(this.body_2, this.rightwing_2, this.leftwing_2, this.rightarm_2, this.leftarm_2);
    }
}
