/*
 * Draws an extra pass of the allay model from the outer model layer on top of the renderer's own
 * model. The render method first decides whether anything is drawn and which of two render-type
 * factories to use. It then branches on the allay's colour and the configured model number. Light
 * blue allays get one untinted pass with the parent renderer's texture. Other colours get an
 * untinted eye pass and then a colour pass tinted by the dye's components through
 * renderColoredCutoutModel. A dancing tick above zero swaps in the happy textures. Before every
 * pass, the parent model's properties are copied into the layer model and its animation is set up.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.registrations.MyModelLayers;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;

public class AllayOuterLayer<T extends Allay> extends RenderLayer<T, AllayModel<T>> {

	/**
	 * Layer-owned model, posed again every frame from the parent model and the current animation
	 * values before it is drawn.
	 */
	private final EntityModel<T> model;

	private static final ResourceLocation ALLAY_COLOR_LOCATION = new ResourceLocation("allay", "textures/entities/allay.png");
	private static final ResourceLocation ALLAY_COLOR_DANCING_LOCATION = new ResourceLocation("allay", "textures/entities/allay_happy.png");
	private static final ResourceLocation ALLAY_EYE_LOCATION = new ResourceLocation("allay", "textures/entities/allay_eye.png");
	private static final ResourceLocation ALLAY_EYE_DANCING_LOCATION = new ResourceLocation("allay", "textures/entities/allay_happy_eye.png");

	private static final ResourceLocation ALLAY_COLOR_LOCATION_2 = new ResourceLocation("allay", "textures/entities/2/allay_2.png");
	private static final ResourceLocation ALLAY_COLOR_DANCING_LOCATION_2 = new ResourceLocation("allay", "textures/entities/2/allay_happy_2.png");
	private static final ResourceLocation ALLAY_EYE_LOCATION_2 = new ResourceLocation("allay", "textures/entities/2/allay_eye_2.png");
	private static final ResourceLocation ALLAY_EYE_DANCING_LOCATION_2 = new ResourceLocation("allay", "textures/entities/2/allay_happy_eye_2.png");

	/**
	 * Bakes the layer model from the geometry registered under ALLAY_OUTER_LAYER in the given
	 * model set.
	 */
	public AllayOuterLayer(RenderLayerParent<T, AllayModel<T>> pRenderer, EntityModelSet pModelSet) {
		super(pRenderer);
        this.model = new AllayModel<>(pModelSet.m_171103_(MyModelLayers.ALLAY_OUTER_LAYER));
	}

	/**
	 * Draws the model once with the texture, multiplying it by the given red, green and blue at
	 * alpha 1.0. It gets its own vertex consumer from the texture, so the caller only has to pose
	 * the model first.
	 */
	protected static <T extends LivingEntity> void renderColoredCutoutModel(EntityModel<T> pEntityModel, ResourceLocation pTexture, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pEntity, float pRed, float pGreen, float pBlue) {
	      
		Minecraft minecraft = Minecraft.m_91087_();
		// Same test as in the render method, so the tinted pass uses the same render-type factory
		// as the pass drawn before it.
		boolean flag = minecraft.m_91314_(pEntity) && pEntity.m_20145_();

		VertexConsumer vertexconsumer;
		if (flag) {
			vertexconsumer = pBuffer.m_6299_(RenderType.m_110491_(pTexture));
		} else {
			vertexconsumer = pBuffer.m_6299_(RenderType.m_110473_(pTexture));
		}
		
	    // The overlay value comes from LivingEntityRenderer with 0.0F as the second argument,
	    // matching the untinted passes.
	    pEntityModel.m_7695_(pPoseStack, vertexconsumer, pPackedLight, LivingEntityRenderer.m_115338_(pEntity, 0.0F), pRed, pGreen, pBlue,1.0F);
	      
	    
	}
	
	@Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T allay, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

		
		
		Minecraft minecraft = Minecraft.m_91087_();
		// flag is true only when both the client check and the allay's own check pass; it selects
		// the first render-type factory over the second.
		boolean flag = minecraft.m_91314_(allay) && allay.m_20145_();
		
		if (!allay.m_20145_() || flag) {
			VertexConsumer vertexconsumer;
			float[] rgb;

			// Light blue takes the parent renderer's texture unchanged; for AllayRenderer that is
			// one of the base textures its m_5478_ returns.
			if (allay.getColor() == DyeColor.LIGHT_BLUE)
			{
				if (flag) {
				vertexconsumer = buffer.m_6299_(RenderType.m_110491_(this.m_117347_(allay)));
				}
				else {
					vertexconsumer = buffer.m_6299_(RenderType.m_110473_(this.m_117347_(allay)));
				}
				// Properties are copied before the two setup calls, so the layer model follows the
				// parent's state before it is posed.
				this.m_117386_().m_102624_(model);
				model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
				model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
				model.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F,1.0F);
			}
			else if (AllayModConfig.ALLAY_MODEL.get() == 0)
			{
				// Eye texture for the untinted first pass: the happy variant while the dancing
				// tick is positive, the plain one otherwise.
				if (allay.getDancingTick() > 0) {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION));
					}

				} else {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION));
					}
				}

				// Only rgb[0], rgb[1] and rgb[2] are read, as red, green and blue, so the array needs
				// at least three entries.
				rgb = allay.getColor().m_41068_();

											
				this.m_117386_().m_102624_(model);
				model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
				model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
				model.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F,1.0F);

				// Second pass: the colour texture is tinted by rgb over the model already posed
				// above. For example, a red allay with model 0 and dancing tick 5 gets the happy
				// eye pass and then allay_happy.png tinted with the red dye's components.
				if (allay.getDancingTick() > 0) {

					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION));
					}
					renderColoredCutoutModel(model, ALLAY_COLOR_DANCING_LOCATION, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
				} else {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION));
					}
					renderColoredCutoutModel(model, ALLAY_COLOR_LOCATION, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
				}			
			}
			else
			{
				if (allay.getDancingTick() > 0) {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION_2));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION_2));
					}

				} else {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION_2));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION_2));
					}
				}

				rgb = allay.getColor().m_41068_();

											
				this.m_117386_().m_102624_(model);
				model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
				model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
				model.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F,1.0F);

				if (allay.getDancingTick() > 0) {

					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION_2));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION_2));
					}
					renderColoredCutoutModel(model, ALLAY_COLOR_DANCING_LOCATION_2, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
				} else {
					if (flag) {
						vertexconsumer = buffer.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION_2));
					} else {
						vertexconsumer = buffer.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION_2));
					}
					renderColoredCutoutModel(model, ALLAY_COLOR_LOCATION_2, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
				}				
			}
		}		
	}
}
