// Stand-in for Minecraft 1.18's net.minecraft.client.renderer.entity.LivingEntityRenderer, not the real class: poses the model, draws the body when visible (outline when only glowing), then the layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * shadowRadius is ignored here, while the game's constructor stores it as the renderer's
     * shadow radius.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public M m_7200_() { return f_115290_; }

    /** Limb swing and its amount come from the walk animation; ageInTicks = tickCount + partialTicks; head yaw = yHeadRot - yRot (no body rotation here). */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        pose.m_85836_();
        f_115290_.f_102610_ = entity.m_6162_();
        float ageInTicks = entity.f_19797_ + partialTicks, headYaw = entity.yHeadRot - entity.m_146908_(), headPitch = entity.m_146909_();
        float amount = Math.min(1, entity.animationSpeedOld + partialTicks * (entity.animationSpeed - entity.animationSpeedOld));
        // The game leaves the swing and its amount at 0 for a dead or seated entity and triples a
        // baby's swing, and this stub does neither.
        float swing = entity.animationPosition - entity.animationSpeed * (1 - partialTicks);
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - entity.m_146908_()));
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        pose.m_85837_(0.0D, -1.501F, 0.0D);
        f_115290_.m_6839_(entity, swing, amount, partialTicks);
        f_115290_.m_6973_(entity, swing, amount, ageInTicks, headYaw, headPitch);
        ResourceLocation texture = m_5478_(entity);
        // The game draws an invisible entity that the player can still see as translucent, but
        // here such an entity gets only the outline, and only when glowing.
        RenderType type = !entity.m_20145_() ? RenderType.entityCutoutNoCull(texture)
                : Minecraft.m_91087_().m_91314_(entity) ? RenderType.m_110491_(texture) : null;
        if (type != null) f_115290_.m_7695_(pose, buffer.m_6299_(type), packedLight, m_115338_(entity, 0), 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffer, packedLight, entity, swing, amount, partialTicks, ageInTicks, headYaw, headPitch);
        pose.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, packedLight);
    }

    /** Packed as the real OverlayTexture: white-flash u | (hurt ? 3 : 10) << 16; 655360 means no overlay. */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return (int) (whiteOverlay * 15.0F) | (entity.hurtTime > 0 || entity.deathTime > 0 ? 3 : 10) << 16;
    }
}
