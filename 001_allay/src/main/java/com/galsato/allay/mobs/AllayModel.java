/*
 * Renders and animates a flying mob with two alternative part rigs held in one model, picked on
 * every call by AllayModConfig.ALLAY_MODEL. A value of 0 uses a nested rig, where head and body
 * hang under "root" and the arms and wings hang under body; any other value uses the flat "_2"
 * parts attached directly to the mesh root. The constructor looks up both rigs by name, so the
 * layer passed in must define every one of those names, as create() and createOriginalBodyLayer()
 * both do. m_6973_ rewrites the chosen rig's rotations each frame, and m_7695_ then draws whatever
 * m_5607_ and m_5608_ return for the same setting.
 */
package com.galsato.allay.mobs;

import com.google.common.collect.ImmutableList;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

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
     * Parts of the nested rig used when the setting is 0; only root is drawn directly, and the
     * other parts come along as its descendants.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_wing;
    private final ModelPart left_wing;

    /**
     * Parts of the flat rig used for any other setting; each is drawn on its own, and their
     * "_r1_2" children are not fetched but follow their parent.
     */
    private final ModelPart head_2;
    private final ModelPart body_2;
    private final ModelPart rightarm_2;
    private final ModelPart leftarm_2;
    private final ModelPart rightwing_2;
    private final ModelPart leftwing_2;


    /**
     * Every name fetched here must exist in the layer: the first six come from inside "root" or
     * "body", the "_2" ones from the mesh root, matching where both layer builders register them.
     */
    public AllayModel(ModelPart pRoot) {
        this.root = pRoot.m_171324_("root");
        this.head = this.root.m_171324_("head");
        this.body = this.root.m_171324_("body");
        this.right_arm = this.body.m_171324_("right_arm");
        this.left_arm = this.body.m_171324_("left_arm");
        this.right_wing = this.body.m_171324_("right_wing");
        this.left_wing = this.body.m_171324_("left_wing");

        this.head_2 = pRoot.m_171324_("head_2");
        this.body_2 = pRoot.m_171324_("body_2");
        this.rightarm_2 = pRoot.m_171324_("rightarm_2");
        this.leftarm_2 = pRoot.m_171324_("leftarm_2");
        this.rightwing_2 = pRoot.m_171324_("rightwing_2");
        this.leftwing_2 = pRoot.m_171324_("leftwing_2");
    }

    /**
     * The calls on pPoseStack before and after the branch bracket both paths, so the offsets and
     * scale applied for setting 0 are confined to this draw.
     */
    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        pPoseStack.m_85836_();
        // For setting 0 the whole model is shifted by -0.3 on Y; when f_102610_ is set it gets a
        // further 0.45 on Y and a uniform 0.55 scale. m_5607_ is empty in this mode, so the first
        // loop draws nothing and the second draws root with all its children.
        if(AllayModConfig.ALLAY_MODEL.get() == 0) {
            pPoseStack.m_85837_(0.0D, (double)-0.3F, (double)0.0F);
            if (this.f_102610_) {
                pPoseStack.m_85837_(0.0D, (double)0.45F, (double)0.0F);
                pPoseStack.m_85841_(0.55F, 0.55F, 0.55F);
            }

            this.m_5607_().forEach((part) -> {
                part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
            });
            this.m_5608_().forEach((part) -> {
                part.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
            });
        } else {
            // Other settings defer to the superclass, which draws the "_2" lists returned by
            // m_5607_ and m_5608_.
            super.m_7695_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
        }

        pPoseStack.m_85849_();
    }

    /**
     * Builds the same tree of names, nesting and offsets as createOriginalBodyLayer, so the
     * constructor's lookups succeed, but every box has zero extent and the texture size is given
     * as 0 by 0.
     */
    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // A root offset of 23.5 on Y matches the 19.0F + 4.5F that resetPose restores each frame.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 23.5F, 0.0F));


        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(0.0F, -3.99F, 0.0F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F)
                .m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(0.0F, -4.0F, 0.0F));

        body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(-1.75F, 0.5F, 0.0F));

        body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(1.75F, 0.5F, 0.0F));

        body.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(-0.5F, 0.0F, 0.65F));

        body.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), PartPose.m_171419_(0.5F, 0.0F, 0.65F));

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


	/**
	 * Builds both rigs with real box sizes on a 64 by 64 texture; the first two numbers of each
	 * m_171514_ call pick the texture corner for the boxes that follow it.
	 */
	public static LayerDefinition createOriginalBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 23.5F, 0.0F));

		// The head box spans -2.5 to 2.5 on X and Z and -5 to 0 on Y, so it sits centred above its
		// pivot, which lies 3.99 above root.
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, -5.0F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -3.99F, 0.0F));

		// The body carries two boxes from the same corner: a 3x4x2 one and a 3x5x2 one with a -0.2
		// deformation.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-1.5F, 0.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(0, 16).m_171488_(-1.5F, 0.0F, -1.0F, 3.0F, 5.0F, 2.0F, new CubeDeformation(-0.2F)), PartPose.m_171419_(0.0F, -4.0F, 0.0F));

		body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(23, 0).m_171488_(-0.75F, -0.5F, -1.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(-0.01F)), PartPose.m_171419_(-1.75F, 0.5F, 0.0F));

		body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(23, 6).m_171488_(-0.25F, -0.5F, -1.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(-0.01F)), PartPose.m_171419_(1.75F, 0.5F, 0.0F));

		// Both wings are boxes with zero X width, 5 tall and 8 deep, giving flat panels that start
		// 1 below the pivot.
		body.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(16, 14).m_171488_(0.0F, 1.0F, 0.0F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 0.0F, 0.65F));

		body.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(16, 14).m_171488_(0.0F, 1.0F, 0.0F, 0.0F, 5.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, 0.0F, 0.65F));

		// head_2 is an 8x8x8 box centred on X and Z with its base at the pivot, 12 down from the
		// mesh root.
		partdefinition.m_171599_("head_2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// body_2 is tilted 0.2618 rad, about 15 degrees, on its first rotation axis; m_6973_ uses
		// the same 0.2618 as the base of its sway.
		PartDefinition body_2 = partdefinition.m_171599_("body_2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 12.0F, 0.0F, 0.2618F, 0.0F, 0.0F));

		body_2.m_171599_("body2_r1_2", CubeListBuilder.m_171558_().m_171514_(17, 24).m_171488_(-2.0F, 0.5F, -1.6009F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.0F, 1.0F, 0.0F, 0.0F, 0.0F));

		body_2.m_171599_("body_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-2.0F, -0.5F, -0.6F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

		PartDefinition rightarm_2 = partdefinition.m_171599_("rightarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 1.75F));

		// The arm rotations are mirrored between sides: the second and third angles flip sign
		// while the first, -0.3142, stays the same.
		rightarm_2.m_171599_("rightarm_r1_2", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-0.85F, -0.6F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, 0.1745F, 0.48F));

		PartDefinition leftarm_2 = partdefinition.m_171599_("leftarm_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 1.75F));

		leftarm_2.m_171599_("leftarm_r1_2", CubeListBuilder.m_171558_().m_171514_(32, 31).m_171488_(-0.85F, -0.6F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3142F, -0.1745F, -0.48F));

		PartDefinition rightwing_2 = partdefinition.m_171599_("rightwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 12.0F, 4.3F));

		// Wings are 10x6 with zero depth; the right one runs from -8 and the left from -2, so each
		// extends outward from its pivot.
		rightwing_2.m_171599_("rightwing_r1_2", CubeListBuilder.m_171558_().m_171514_(21, 17).m_171488_(-8.0F, -1.0F, -0.8F, 10.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.1745F, 0.5672F));

		PartDefinition leftwing_2 = partdefinition.m_171599_("leftwing_2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 12.0F, 4.3F));

		leftwing_2.m_171599_("leftwing_r1_2", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-2.0F, -1.0F, -0.8F, 10.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, -0.1745F, -0.5672F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

    /**
     * The mode-0 animation adds to root's f_104201_ rather than setting it, so this must run
     * before every frame's pose; without it the bob would build up over frames. The arms and wings
     * need no reset because m_6973_ assigns every field it touches on them.
     */
    private void resetPose() {
        this.root.m_104227_(0.0F, 19.0F + 4.5F, 0.0F);
        this.head.m_104227_(0.0F, -3.99F, 0.0F);
        this.body.m_104227_(0.0F, -4.0F, 0.0F);

        this.root.m_171327_(0.0F, 0.0F, 0.0F);
        this.head.m_171327_(0.0F, 0.0F, 0.0F);
        this.body.m_171327_(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        if(AllayModConfig.ALLAY_MODEL.get() == 0) {
            this.resetPose();
            // Wing phase: 20 degrees per tick converted to radians, plus the swing amount; f1 is
            // the flap offset, bounded by π times 0.15, about 0.47 rad.
            float f = pAgeInTicks * 20.0F * ((float) Math.PI / 180F) + pLimbSwingAmount;
            float f1 = Mth.m_14089_(f) * (float) Math.PI * 0.15F;
            // f2 is the age minus the entity's f_19797_, which feeds the entity's holding and
            // spinning progress getters.
            float f2 = pAgeInTicks - (float) pEntity.f_19797_;
            float f3 = pAgeInTicks * 9.0F * ((float) Math.PI / 180F);
            // f4 is the movement weight, capped at 1: a swing amount of 0.15 gives 0.5, while 0.3
            // or more gives 1; f5 is the idle weight left over.
            float f4 = Math.min(pLimbSwingAmount / 0.3F, 1.0F);
            float f5 = 1.0F - f4;
            float f6 = pEntity.getHoldingItemAnimationProgress(f2);
            if (pEntity.isDancing()) {
                float f7 = pAgeInTicks * 8.0F * ((float) Math.PI / 180F) + pLimbSwingAmount;
                float f8 = Mth.m_14089_(f7) * 16.0F * ((float) Math.PI / 180F);
                float f9 = pEntity.getSpinningProgress(f2);
                float f10 = Mth.m_14089_(f7) * 14.0F * ((float) Math.PI / 180F);
                float f11 = Mth.m_14089_(f7) * 30.0F * ((float) Math.PI / 180F);
                // While spinning, root's f_104204_ becomes 4π times the spin progress, so a
                // progress of 0.5 gives 2π; otherwise it keeps its value. The sway terms below are
                // all scaled by 1 - f9 and fade out as the spin progresses.
                this.root.f_104204_ = pEntity.isSpinning() ? 12.566371F * f9 : this.root.f_104204_;
                this.root.f_104205_ = f8 * (1.0F - f9);
                this.head.f_104204_ = f11 * (1.0F - f9);
                this.head.f_104205_ = f10 * (1.0F - f9);
            } else {
                // Outside the dance the head follows the look angles, converted from degrees to
                // radians.
                this.head.f_104203_ = pHeadPitch * ((float) Math.PI / 180F);
                this.head.f_104204_ = pNetHeadYaw * ((float) Math.PI / 180F);
            }

            this.right_wing.f_104203_ = 0.43633232F;
            this.right_wing.f_104204_ = -0.61086524F + f1;
            this.left_wing.f_104203_ = 0.43633232F;
            this.left_wing.f_104204_ = 0.61086524F - f1;
            // Body pitch grows with movement up to 0.698 rad, or 40 degrees, at f4 = 1.
            float f12 = f4 * 0.6981317F;
            this.body.f_104203_ = f12;
            // The arm angle m_14179_ combines the holding progress f6, the body pitch f12, and an
            // inner value from f4 that runs between -π/3 and -π/4.
            float f13 = Mth.m_14179_(f6, f12, Mth.m_14179_(f4, -(float) Math.PI / 3F, -(float) Math.PI / 4F));
            // Idle bob of up to 0.25 on the cosine of 9 degrees per tick; it is scaled by f5, so
            // it vanishes when f4 reaches 1.
            this.root.f_104201_ += (float) Math.cos(f3) * 0.25F * f5;
            this.right_arm.f_104203_ = f13;
            this.left_arm.f_104203_ = f13;
            // f14 is zero once the mob is moving at full weight or fully holding, which leaves the
            // arm spread f15 at a steady 0.436 rad, 25 degrees.
            float f14 = f5 * (1.0F - f6);
            float f15 = 0.43633232F - Mth.m_14089_(f3 + ((float) Math.PI * 1.5F)) * (float) Math.PI * 0.075F * f14;
            this.left_arm.f_104205_ = -f15;
            this.right_arm.f_104205_ = f15;
            // Holding turns both arms inward by up to 0.279 rad, mirrored between sides.
            this.right_arm.f_104204_ = 0.27925268F * f6;
            this.left_arm.f_104204_ = -0.27925268F * f6;
        } else {

            // head_2's f_104201_ is restored to the 12.0 it has in the layer each frame.
            this.head_2.f_104201_ = 12.0F;
            // 45.836624 degrees times π/180 is 0.8 rad per tick; the flap swings π times 0.05,
            // about 0.157 rad, around a 0.1745 base, and the left wing mirrors the right.
            this.rightwing_2.f_104204_ = 0.1745f + Mth.m_14089_(pAgeInTicks * 45.836624F * ((float) Math.PI / 180F)) * (float)Math.PI * 0.05F;
            this.leftwing_2.f_104204_ = -this.rightwing_2.f_104204_;

            float f22 = 16.0F;
            // f23 advances 7.448451 degrees, about 0.13 rad, per tick from a start of 16 ticks;
            // the body sways at twice that rate, at most 2 degrees either side of 0.2618.
            float f23 = (f22 + pAgeInTicks) * 7.448451F * ((float)Math.PI / 180F);
            float f24 = 2.0F;
            this.body_2.f_104203_ = 0.2618f + -(f24 * Mth.m_14089_(f23 * 2.0F)) * ((float)Math.PI / 180F);


            // When m_21033_ reports true for the main-hand slot, both arms take a fixed mirrored
            // pose instead of swinging.
            if(pEntity.m_21033_(EquipmentSlot.MAINHAND)) {
                this.rightarm_2.f_104203_ = -0.512763F;
                this.leftarm_2.f_104203_ = -0.512763F;

                this.rightarm_2.f_104204_ = -0.3f;
                this.leftarm_2.f_104204_ = 0.3f;

                this.rightarm_2.f_104205_ = -0.3172935F;
                this.leftarm_2.f_104205_ = 0.3172935F;

            } else {
                float f25 = 1.0F;
                float f26 = 5.0F;
                // The pitch swing is 5 degrees doubled, giving about 0.1745 rad at the peak, and
                // it is opposite between the arms, so one goes forward while the other goes back.
                this.rightarm_2.f_104203_ = -(f26 * Mth.m_14089_(f23 * 1.0F)) * ((float)Math.PI / 180F) * 2;
                this.leftarm_2.f_104203_ = f26 * Mth.m_14089_(f23 * 1.0F) * ((float)Math.PI / 180F) * 2;

                this.rightarm_2.f_104204_ = -(f26 * Mth.m_14089_(f23 * 1.0F)) * ((float)Math.PI / 180F);
                this.rightarm_2.f_104205_ = -(f25 * Mth.m_14089_(f23 * 1.0F)) * ((float)Math.PI / 180F);

                this.leftarm_2.f_104204_ = f26 * Mth.m_14089_(f23 * 1.0F) * ((float)Math.PI / 180F);
                this.leftarm_2.f_104205_ = f25 * Mth.m_14089_(f23 * 1.0F) * ((float)Math.PI / 180F);
            }
        }
    }

    /**
     * Moves pPoseStack to where a held item is drawn, using the same setting as rendering.
     */
    public void m_6002_(HumanoidArm pSide, PoseStack pPoseStack) {
        if(AllayModConfig.ALLAY_MODEL.get() == 0) {
            // For setting 0, root and then body are applied in hierarchy order, followed by a
            // fixed offset, the right arm angle plus 25 degrees, a 0.7 scale and a final 0.0625
            // shift.
            this.root.m_104299_(pPoseStack);
            this.body.m_104299_(pPoseStack);
            pPoseStack.m_85837_(0.0D, -0.45375D, 0.19375D);
            pPoseStack.m_85845_(Vector3f.f_122223_.m_122270_(this.right_arm.f_104203_ + 0.43633232F));
            pPoseStack.m_85841_(0.7F, 0.7F, 0.7F);
            pPoseStack.m_85837_(0.0625D, 0.0D, 0.0D);
        } else {
            float offsetZ = 0.0F;
            float offsetY = 6.0F;
            ModelPart modelpart = this.rightarm_2;
            // The 6-unit Y offset is added only around the m_104299_ call and then taken back, so
            // the stored pose used for drawing is left unchanged.
            modelpart.f_104202_ += offsetZ;
            modelpart.f_104201_ += offsetY;
            modelpart.m_104299_(pPoseStack);
            modelpart.f_104202_ -= offsetZ;
            modelpart.f_104201_ -= offsetY;
        }
    }

    /**
     * Returns the head list for the superclass draw: empty for setting 0, where m_7695_ draws root
     * instead.
     */
    @Override
    protected Iterable<ModelPart> m_5607_() {
        if(AllayModConfig.ALLAY_MODEL.get() == 0) {
            return ImmutableList.of();
        } 
        return ImmutableList.of(this.head_2);
    }

    /**
     * Returns the body list: just root for setting 0, since every nested part lies under it;
     * otherwise the five flat parts, with head_2 supplied by m_5607_.
     */
    @Override
    protected Iterable<ModelPart> m_5608_() {
        if(AllayModConfig.ALLAY_MODEL.get() == 0) {
            return ImmutableList.of(this.root);
        } 
        return ImmutableList.of(this.body_2, this.rightwing_2, this.leftwing_2, this.rightarm_2, this.leftarm_2);
    }
}
