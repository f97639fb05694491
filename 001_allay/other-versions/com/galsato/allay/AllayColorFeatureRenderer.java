/*
 * Draws an extra layer over an entity using the SKIN texture. The layer is tinted with the collar
 * color, which is read by casting the entity to AllayColors. The color's float array supplies the
 * red, green and blue factors passed to method_23199. Nothing is drawn when method_5767 returns
 * true or the color is field_7951.
 */
package com.galsato.allay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7298;
import net.minecraft.class_7308;

@Environment(EnvType.CLIENT)
public class AllayColorFeatureRenderer extends class_3887<class_7298, class_7308> {

    private static final class_2960 SKIN = new class_2960("allay:textures/entity/allay/allay.png");

    public AllayColorFeatureRenderer(class_3883<class_7298, class_7308> context) {
        super(context);
    }


    @Override
    public void method_4199(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, class_7298 allayEntity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if(!allayEntity.method_5767()) {
            // The cast throws ClassCastException for any rendered entity that does not implement
            // AllayColors.
            float[] rgb = ((AllayColors)allayEntity).getCollarColor().method_7787();
            class_1767 dyeColor = ((AllayColors)allayEntity).getCollarColor();
            // White means no tint, so the overlay is skipped
            if (dyeColor != class_1767.field_7951) {
                method_23199(this.method_17165(), SKIN, matrixStack, vertexConsumerProvider, light, allayEntity, rgb[0], rgb[1], rgb[2]);
            }
        }
    }
}
