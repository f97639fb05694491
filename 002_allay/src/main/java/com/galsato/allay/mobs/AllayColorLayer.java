/*
 * Client-only render layer that draws the allay again over its model with a tinted texture. It
 * uses the dancing texture while getDancingTick() is above zero and the plain one otherwise,
 * tinted by the allay's color.
 */
package com.galsato.allay.mobs;

import com.galsato.allay.AllayMod;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AllayColorLayer extends RenderLayer<Allay, AllayModel<Allay>> {
    private static final ResourceLocation ALLAY_COLOR_LOCATION = new ResourceLocation(AllayMod.MODID,"textures/entities/allay.png");
    private static final ResourceLocation ALLAY_COLOR_DANCING_LOCATION = new ResourceLocation(AllayMod.MODID,"textures/entities/allay_happy.png");
    public AllayColorLayer(RenderLayerParent<Allay, AllayModel<Allay>> parent) {
        super(parent);
    }

    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Allay allay, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn for an allay for which m_20145_ returns true.
        if (!allay.m_20145_()) {
            // The first three values of this array are passed as the red, green and blue tint.
            float[] rgb = allay.getColor().m_41068_();
            if (allay.getDancingTick() > 0) {
                m_117376_(this.m_117386_(), ALLAY_COLOR_DANCING_LOCATION, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
            }else{
                m_117376_(this.m_117386_(), ALLAY_COLOR_LOCATION, poseStack, buffer, packedLight, allay, rgb[0], rgb[1], rgb[2]);
            }
        }
    }

}
