/*
 * Renders the allay with its model from ALLAY_LAYER, a 0.4 shadow, a held-item layer and the outer
 * layer. Light is fixed at the maximum level. Render offsets and scales the pose inside a push/pop
 * pair according to the model config and the sign of m_146764_. The texture is chosen from the
 * color, the config and the dancing tick.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.registrations.MyModelLayers;
import com.galsato.allay.registrations.configs.AllayModConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class AllayRenderer extends MobRenderer<Allay, AllayModel<Allay>> {
    private static final ResourceLocation ALLAY_TEXTURE = new ResourceLocation("allay","textures/entities/allay.png");
    private static final ResourceLocation ALLAY_BASE_TEXTURE = new ResourceLocation("allay","textures/entities/allay_base.png");

    //model 2
    private static final ResourceLocation ALLAY_TEXTURE_2 = new ResourceLocation("allay","textures/entities/2/allay_2.png");
    private static final ResourceLocation HAPPY_ALLAY_TEXTURE_2 = new ResourceLocation("allay","textures/entities/2/allay_happy_2.png");
    private static final ResourceLocation ALLAY_BASE_TEXTURE_2 = new ResourceLocation("allay","textures/entities/2/allay_base_2.png");
    private static final ResourceLocation HAPPY_ALLAY_BASE_TEXTURE_2 = new ResourceLocation("allay","textures/entities/2/allay_happy_base_2.png");

    public AllayRenderer(EntityRendererProvider.Context context) {
        // The 0.4F argument is the shadow radius passed to MobRenderer.
        super(context, new AllayModel<>(context.m_174023_(MyModelLayers.ALLAY_LAYER)), 0.4F);
        this.m_115326_(new ItemInHandLayer<>(this));
        this.m_115326_(new AllayOuterLayer<>(this, context.m_174027_()));
    }

    @Override
    protected int m_6086_(Allay allay, BlockPos pos) {
        // Ignores both the allay and the position, so every call yields block light 15.
        return 15;
    }

    @Override
    public void m_7392_(Allay allay, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight) {
        // Paired with the pop below so the translate and scale do not carry into later rendering.
        stack.m_85836_();
        //check for model
        if (AllayModConfig.ALLAY_MODEL.get()==0) {
            // When m_146764_ is negative, the extra 0.4 gives a net lift of about +0.1.
            stack.m_85837_(0.0, -0.3F, 0.0);
            if (allay.m_146764_() < 0) {
                stack.m_85837_(0.0, 0.4F, 0.0);
            }
        }else {
            // The 0.88 scale applies to everything after it, including the extra lift below.
            stack.m_85837_(0.0, -0.4F, 0.0);
            stack.m_85841_(0.88f,0.88f, 0.88f);
            // A negative m_146764_ adds a lift of 0.35 × 0.88 ≈ 0.308, for a net offset of about
            // −0.092, and scales by a further 0.5, giving 0.44 overall.
            if (allay.m_146764_() < 0) {
                stack.m_85837_(0.0, 0.35F, 0.0);
                stack.m_85841_(0.5f,0.5f, 0.5f);
            }
        }
        super.m_7392_(allay, entityYaw, partialTicks, stack, source, packedLight);
        stack.m_85849_();
    }

    /**
     * For light blue allays this is the texture the outer layer draws untinted through m_117347_.
     */
    @Override
    public ResourceLocation m_5478_(Allay allay) {
        //check for model
        if (AllayModConfig.ALLAY_MODEL.get()==0)
            return allay.getColor() == DyeColor.LIGHT_BLUE ? ALLAY_BASE_TEXTURE : ALLAY_TEXTURE;
        else
            if (allay.getColor() == DyeColor.LIGHT_BLUE){
                // Dancing is treated as active only when the tick is above 0, matching the outer
                // layer's test.
                return  allay.getDancingTick()>0 ? HAPPY_ALLAY_BASE_TEXTURE_2 : ALLAY_BASE_TEXTURE_2;
            }else
                return  allay.getDancingTick()>0 ? HAPPY_ALLAY_TEXTURE_2 : ALLAY_TEXTURE_2;
    }
}
