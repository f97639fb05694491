/*
 * Sets up the allay's renderer with its base model, a 0.4F shadow and three layers: held item,
 * outer layer and colour layer, in that order. The render method wraps the parent draw in a
 * push/pop of the pose stack. Between them it applies a scale and offset that depend on the
 * config, plus a rotation while dancing. The texture method picks among eight textures by config,
 * colour and dancing state; the outer layer reuses that choice for light blue allays.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.registrations.MyModelLayers;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.LightLayer;

public class AllayRenderer extends MobRenderer<Allay, AllayModel<Allay>> {

	private static final ResourceLocation ALLAY_TEXTURE = new ResourceLocation("allay", "textures/entities/allay.png");
	private static final ResourceLocation HAPPY_ALLAY_TEXTURE = new ResourceLocation("allay", "textures/entities/allay_happy.png");

	private static final ResourceLocation ALLAY_BASE_TEXTURE = new ResourceLocation("allay", "textures/entities/allay_base.png");
	private static final ResourceLocation HAPPY_ALLAY_BASE_TEXTURE = new ResourceLocation("allay", "textures/entities/allay_happy_base.png");

	private static final ResourceLocation ALLAY_TEXTURE_2 = new ResourceLocation("allay", "textures/entities/2/allay_2.png");
	private static final ResourceLocation HAPPY_ALLAY_TEXTURE_2 = new ResourceLocation("allay", "textures/entities/2/allay_happy_2.png");

	private static final ResourceLocation ALLAY_BASE_TEXTURE_2 = new ResourceLocation("allay", "textures/entities/2/allay_base_2.png");
	private static final ResourceLocation HAPPY_ALLAY_BASE_TEXTURE_2 = new ResourceLocation("allay", "textures/entities/2/allay_happy_base_2.png");

	public AllayRenderer(EntityRendererProvider.Context pContext) {
		super(pContext, new AllayModel<>(pContext.m_174023_(MyModelLayers.ALLAY_LAYER)), 0.4F);
		this.m_115326_(new ItemInHandLayer<>(this));
		this.m_115326_(new AllayOuterLayer<>(this, pContext.m_174027_()));
		this.m_115326_(new AllayColorLayer(this));
		
	}

	/**
	 * A nonzero glow always gives 15. Otherwise it gives 15 when m_6060_ is true, and the level's
	 * block light at the position when it is false.
	 */
	@Override
	protected int m_6086_(Allay pLivingEntity, BlockPos pLightPos) {
		if (pLivingEntity.getGlow() == 0)
			return pLivingEntity.m_6060_() ? 15 : pLivingEntity.f_19853_.m_45517_(LightLayer.BLOCK, pLightPos);
		else
			return 15;
	}

	@Override
	public void m_7392_(Allay pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
		// The 0.7 scale is applied only for model 0.
		float scaledTo = 0.7F;
        pMatrixStack.m_85836_();

        if (AllayModConfig.ALLAY_MODEL.get() == 0)
        {
	        pMatrixStack.m_85841_(scaledTo, scaledTo, scaledTo);
	        
			pMatrixStack.m_85837_(0, -0.90F, 0);
	
			// This extra 0.45 lift is applied after scaling, so it moves the model by 0.45 in
			// scaled units.
			if (pEntity.m_146764_() < 0) pMatrixStack.m_85837_(0, 0.45F, 0);
        }
        else
        {
        	pMatrixStack.m_85837_(0, -0.20F, 0);
        }

		// The angle grows by 18 per tick and is applied only for ticks 0 through 40: tick 10 gives
		// 180 and tick 40 gives 720.
		if (pEntity.getDancingTick() >= 0 && pEntity.getDancingTick() < 41) {
			pMatrixStack.m_85845_(Vector3f.f_122225_.m_122240_(18 * pEntity.getDancingTick()));
		}

		super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
	        pMatrixStack.m_85849_();
	}

	/**
	 * The texture is chosen by config, then colour, then dancing tick. For example, config 1,
	 * light blue and dancing tick 3 give HAPPY_ALLAY_BASE_TEXTURE_2.
	 */
	public ResourceLocation m_5478_(Allay allay) {
		if (AllayModConfig.ALLAY_MODEL.get() == 0)
		{			
			if (allay.getColor() == DyeColor.LIGHT_BLUE)
			{				
				if (allay.getDancingTick() > 0) {
					return HAPPY_ALLAY_BASE_TEXTURE;
				} else {
					return ALLAY_BASE_TEXTURE;
				}	
			}
			else
			{				
				if (allay.getDancingTick() > 0) {
					return HAPPY_ALLAY_TEXTURE;
				} else {
					return ALLAY_TEXTURE;
				}				
			}
		}
		else
		{
			if (allay.getColor() == DyeColor.LIGHT_BLUE)
			{				
				if (allay.getDancingTick() > 0) {
					return HAPPY_ALLAY_BASE_TEXTURE_2;
				} else {
					return ALLAY_BASE_TEXTURE_2;
				}	
			}
			else
			{				
				if (allay.getDancingTick() > 0) {
					return HAPPY_ALLAY_TEXTURE_2;
				} else {
					return ALLAY_TEXTURE_2;
				}				
			}			
		}
	}	
}
