// Stand-in for Minecraft 1.18's net.minecraft.client.renderer.entity.EntityRenderer, not the real class: texture choice and packed light for one entity type; the base render draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {}

    public abstract ResourceLocation m_5478_(T entity);

    protected int m_6086_(T entity, BlockPos pos) {
        return entity.m_6060_() ? 15 : entity.f_19853_.m_45517_(LightLayer.BLOCK, pos);
    }

    /** Packed as the real LightTexture.pack: block light << 4 | sky light << 20. */
    public final int getPackedLightCoords(T entity, float partialTicks) {
        BlockPos pos = entity.m_142538_();
        return m_6086_(entity, pos) << 4 | entity.f_19853_.m_45517_(LightLayer.SKY, pos) << 20;
    }
}
