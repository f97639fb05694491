/*
 * Draws a second, outer pass of the allay model on top of the body drawn by the parent renderer.
 * The layer keeps its own model built from the ALLAY_OUTER_LAYER layer, copies the parent model's
 * properties into it through m_102624_, and poses it with the same animation inputs before each
 * draw. A light blue allay gets one untinted pass using the parent's texture. Any other color gets
 * an untinted eye pass followed by a pass tinted with the dye's color. For those colors the
 * textures depend on the configured model variant and, for variant 2, on whether the dancing tick
 * is positive.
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

/**
 * T is bound to Allay so that render can call getColor() and getDancingTick() on the entity.
 */
public class AllayOuterLayer <T extends Allay> extends RenderLayer<T, AllayModel<T>> {
    /**
     * This is a separate instance from the parent renderer's model, so the prepare and setup calls
     * in render pose only this copy.
     */
    private final EntityModel<T> model;
    /**
     * Same path as the renderer's non-base texture; in variant 0 it is the texture that gets
     * tinted with the dye color.
     */
    private static final ResourceLocation ALLAY_COLOR_LOCATION = new ResourceLocation("allay","textures/entities/allay.png");
    /**
     * Drawn untinted in variant 0, before the tinted color pass.
     */
    private static final ResourceLocation ALLAY_EYE_COLOR_LOCATION = new ResourceLocation("allay","textures/entities/allay_eye.png");

    //model 2
    private static final ResourceLocation ALLAY_COLOR_LOCATION_2 = new ResourceLocation("allay","textures/entities/2/allay_2.png");
    /**
     * Variant 2 uses the happy textures only while getDancingTick() is above 0.
     */
    private static final ResourceLocation ALLAY_COLOR_DANCING_LOCATION_2 = new ResourceLocation("allay","textures/entities/2/allay_happy_2.png");
    private static final ResourceLocation ALLAY_EYE_LOCATION_2 = new ResourceLocation("allay","textures/entities/2/allay_eye_2.png");
    private static final ResourceLocation ALLAY_EYE_DANCING_LOCATION_2 = new ResourceLocation("allay","textures/entities/2/allay_happy_eye_2.png");
    /**
     * The parent supplies the base model and texture that render reads on every frame.
     */
    public AllayOuterLayer(RenderLayerParent<T, AllayModel<T>> parent, EntityModelSet modelSet) {
        super(parent);
        this.model = new AllayModel<>(modelSet.m_171103_(MyModelLayers.ALLAY_OUTER_LAYER));
    }

    /**
     * Picks m_110491_ when flag is true and m_110473_ otherwise, then draws with the given rgb and
     * a fixed alpha of 1.0. It does not pose the model, so callers must run m_6839_ and m_6973_ on
     * it first.
     */
    protected static <T extends LivingEntity> void renderColoredCutoutModel(EntityModel<T> entityModel, ResourceLocation texture, PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float red, float green, float blue) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Flag is true only when both m_91314_(entity) and m_20145_() return true.
        boolean flag = minecraft.m_91314_(entity) && entity.m_20145_();
        VertexConsumer vertexconsumer;
        if (flag) {
            vertexconsumer = buffer.m_6299_(RenderType.m_110491_(texture));
        } else {
            vertexconsumer = buffer.m_6299_(RenderType.m_110473_(texture));
        }

        entityModel.m_7695_(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), red, green, blue, 1.0F);
    }

    /**
     * Draws nothing when m_20145_() is true and m_91314_ is false.
     */
    @Override
    public void m_6494_(PoseStack stack, MultiBufferSource source, int packedLight, T allay, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        Minecraft minecraft = Minecraft.m_91087_();
        boolean flag = minecraft.m_91314_(allay) && allay.m_20145_();
        // In the other two cases it draws: with m_20145_ false it uses m_110473_, and with both
        // calls true it uses m_110491_.
        if (!allay.m_20145_() || flag) {
            // Light blue skips the tint and draws once with the parent's texture at (1, 1, 1).
            if (allay.getColor() == DyeColor.LIGHT_BLUE) {
                VertexConsumer vertexconsumer;
                if (flag) {
                    vertexconsumer = source.m_6299_(RenderType.m_110491_(m_117347_(allay)));
                } else {
                    vertexconsumer = source.m_6299_(RenderType.m_110473_(m_117347_(allay)));
                }
                // Properties come from the parent model before posing, so this copy lines up with
                // the body.
                this.m_117386_().m_102624_(model);
                // m_6839_ runs before m_6973_, and both run before any draw call that uses the
                // model.
                model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
                model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                model.m_7695_(stack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
            }else {
                //check for model 1
                if (AllayModConfig.ALLAY_MODEL.get()==0) {
                    VertexConsumer vertexconsumer;
                    if (flag) {
                        vertexconsumer = source.m_6299_(RenderType.m_110491_(ALLAY_EYE_COLOR_LOCATION));
                    } else {
                        vertexconsumer = source.m_6299_(RenderType.m_110473_(ALLAY_EYE_COLOR_LOCATION));
                    }
                    // Read once here and reused for the tinted pass below.
                    float[] rgb = allay.getColor().m_41068_();
                    this.m_117386_().m_102624_(model);
                    model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
                    model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                    // The eye pass has an all-white tint, so its texture keeps its own colors.
                    model.m_7695_(stack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

                    if (flag) {
                        vertexconsumer = source.m_6299_(RenderType.m_110491_(m_117347_(allay)));
                    } else {
                        vertexconsumer = source.m_6299_(RenderType.m_110473_(m_117347_(allay)));
                    }
                    // Order matters: the eye texture is drawn untinted first, then the color
                    // texture tinted with rgb over the same posed model.
                    AllayOuterLayer.renderColoredCutoutModel(this.model, ALLAY_COLOR_LOCATION, stack, source, packedLight, allay, rgb[0], rgb[1], rgb[2]);
                }else {
                    //model 2
                    VertexConsumer vertexconsumer;
                    // A dancing tick of 0 or below selects the normal eye texture.
                    if (allay.getDancingTick()>0){
                        if (flag) {
                            vertexconsumer = source.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION_2));
                        } else {
                            vertexconsumer = source.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION_2));
                        }
                    }else {
                        if (flag) {
                            vertexconsumer = source.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION_2));
                        } else {
                            vertexconsumer = source.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION_2));
                        }
                    }
                    // These colors tint the body texture in the final pass below.
                    float[] rgb = allay.getColor().m_41068_();
                    this.m_117386_().m_102624_(model);
                    model.m_6839_(allay, limbSwing, limbSwingAmount, partialTick);
                    model.m_6973_(allay, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                    model.m_7695_(stack, vertexconsumer, packedLight, LivingEntityRenderer.m_115338_(allay, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

                    if (allay.getDancingTick()>0){
                        if (flag) {
                            vertexconsumer = source.m_6299_(RenderType.m_110491_(ALLAY_EYE_DANCING_LOCATION_2));
                        } else {
                            vertexconsumer = source.m_6299_(RenderType.m_110473_(ALLAY_EYE_DANCING_LOCATION_2));
                        }
                        // This tinted pass reuses the pose set up earlier, because
                        // renderColoredCutoutModel does not pose the model again.
                        AllayOuterLayer.renderColoredCutoutModel(this.model, ALLAY_COLOR_DANCING_LOCATION_2, stack, source, packedLight, allay, rgb[0], rgb[1], rgb[2]);
                    }else {
                        if (flag) {
                            vertexconsumer = source.m_6299_(RenderType.m_110491_(ALLAY_EYE_LOCATION_2));
                        } else {
                            vertexconsumer = source.m_6299_(RenderType.m_110473_(ALLAY_EYE_LOCATION_2));
                        }
                        AllayOuterLayer.renderColoredCutoutModel(this.model, ALLAY_COLOR_LOCATION_2, stack, source, packedLight, allay, rgb[0], rgb[1], rgb[2]);
                    }
                }
            }
        }
    }
}
