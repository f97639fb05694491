// Stand-in for Minecraft 1.18's net.minecraft.client.model.geom.ModelPart, not the real class: a named, posed part with cubes and children whose render records itself instead of drawing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean visible = true;
    public final String name;
    public final List<CubeListBuilder.Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(String name, List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.name = name;
        this.cubes = cubes;
        this.children = children;
        this.initialPose = pose;
        resetPose();
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_104227_(float x, float y, float z) { f_104200_ = x; f_104201_ = y; f_104202_ = z; }

    public void m_171327_(float xRot, float yRot, float zRot) { f_104203_ = xRot; f_104204_ = yRot; f_104205_ = zRot; }

    /** Puts position and rotation back to the pose the part was baked with. */
    public void resetPose() {
        m_104227_(initialPose.x(), initialPose.y(), initialPose.z());
        m_171327_(initialPose.xRot(), initialPose.yRot(), initialPose.zRot());
    }

    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) pose.m_85845_(Vector3f.ZP.m_122270_(f_104205_));
        if (f_104204_ != 0) pose.m_85845_(Vector3f.f_122225_.m_122270_(f_104204_));
        if (f_104203_ != 0) pose.m_85845_(Vector3f.f_122223_.m_122270_(f_104203_));
    }

    /** Like the real one, but a part with cubes reports its name to the buffer instead of emitting vertices. */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        m_104299_(pose);
        if (!cubes.isEmpty()) buffer.drawPart(name, pose, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
