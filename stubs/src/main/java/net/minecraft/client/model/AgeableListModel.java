// Stand-in for Minecraft 1.18's net.minecraft.client.model.AgeableListModel, not the real class: draws head parts then body parts, shrunk as the default baby model does when young.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected abstract Iterable<ModelPart> m_5607_();

    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (f_102610_) {
            pose.m_85836_();
            // These fixed offsets equal the real class's no-argument defaults; the real one takes
            // them from constructor arguments instead.
            pose.m_85837_(0, 5 / 16.0, 2 / 16.0);
            m_5607_().forEach(p -> p.m_104306_(pose, buffer, light, overlay, r, g, b, a));
            pose.m_85849_();
            pose.m_85836_();
            pose.m_85841_(0.5F, 0.5F, 0.5F);
            pose.m_85837_(0, 1.5, 0);
            m_5608_().forEach(p -> p.m_104306_(pose, buffer, light, overlay, r, g, b, a));
            pose.m_85849_();
        } else {
            m_5607_().forEach(p -> p.m_104306_(pose, buffer, light, overlay, r, g, b, a));
            m_5608_().forEach(p -> p.m_104306_(pose, buffer, light, overlay, r, g, b, a));
        }
    }
}
