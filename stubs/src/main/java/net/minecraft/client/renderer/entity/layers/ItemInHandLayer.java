// Stand-in for Minecraft 1.18's net.minecraft.client.renderer.entity.layers.ItemInHandLayer, not the real class: moves to each hand (main hand = right) and records the held item as an "item" draw.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    public ItemInHandLayer(RenderLayerParent<T, M> renderer) { super(renderer); }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack right = entity.m_21205_(), left = entity.m_21206_();
        if (right.m_41619_() && left.m_41619_()) return;
        pose.m_85836_();
        if (m_117386_().f_102610_) {
            pose.m_85837_(0.0D, 0.75D, 0.0D);
            pose.m_85841_(0.5F, 0.5F, 0.5F);
        }
        renderArmWithItem(right, HumanoidArm.RIGHT, pose, buffer, packedLight);
        renderArmWithItem(left, HumanoidArm.LEFT, pose, buffer, packedLight);
        pose.m_85849_();
    }

    private void renderArmWithItem(ItemStack stack, HumanoidArm arm, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        m_117386_().m_6002_(arm, pose);
        pose.m_85845_(Vector3f.f_122223_.m_122240_(-90.0F));
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
        pose.m_85837_((arm == HumanoidArm.LEFT ? -1 : 1) / 16.0F, 0.125D, -0.625D);
        // This records a draw under a made-up "item" type with no texture and the item's name,
        // where the game renders the stack's model through its item-in-hand renderer.
        buffer.m_6299_(new RenderType("item", null)).drawPart(String.valueOf(stack.m_41720_()), pose, packedLight, 10 << 16, 1, 1, 1, 1);
        pose.m_85849_();
    }
}
