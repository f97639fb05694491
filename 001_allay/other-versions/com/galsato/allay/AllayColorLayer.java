/*
 * Draws a second, tinted pass of the allay texture over the allay model whenever the collar colour
 * read through IAllay is anything other than light blue. AllayRendererMixin adds this layer to
 * each allay renderer, and the colour itself comes from the synced value that AllayMixin keeps.
 */
package com.galsato.allay;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.AllayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.item.DyeColor;

public class AllayColorLayer extends RenderLayer<Allay, AllayModel>{

    private static final ResourceLocation LOCATION = ResourceLocation.tryBuild("allay", "textures/entity/allay/allay.png");

    public AllayColorLayer(RenderLayerParent<Allay, AllayModel> parent) {
        super(parent);
    }



    public void render(PoseStack matrixStack, MultiBufferSource bufferSource, int packedLight, Allay allay, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!allay.isInvisible()) {
            // LIGHT_BLUE is the default set in AllayMixin.defineSynchedData, so an undyed allay
            // gets no extra pass and keeps its plain look.
            if(!((IAllay)allay).getCollarColor().equals(DyeColor.LIGHT_BLUE)) {
                // The dye's packed diffuse colour becomes the tint argument of renderToBuffer, so
                // the whole texture is multiplied by it.
                int i = ((IAllay)allay).getCollarColor().getTextureDiffuseColor();
                // Cutout keeps transparent texels clear, and no-cull also draws back faces.
                VertexConsumer ivertexbuilder = bufferSource.getBuffer(RenderType.entityCutoutNoCull(LOCATION));
                this.getParentModel()
                        .renderToBuffer(matrixStack, ivertexbuilder, packedLight, OverlayTexture.NO_OVERLAY, i);
            }
        }
    }
}
