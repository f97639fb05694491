// Stand-in helper, not a Minecraft class: a MultiBufferSource that records each draw (render type, texture, tint, light, pose, parts) for tests and the launcher.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class RecordingBufferSource implements MultiBufferSource {
    /** One model (or item) drawn into one buffer; pose = transforms in effect where its first part was drawn. */
    public record Draw(String renderType, ResourceLocation texture, float r, float g, float b, float a, int light, int overlay,
                       List<PoseStack.Op> pose, List<String> parts) {}

    private final List<Draw> draws = new ArrayList<>();

    public List<Draw> draws() { return draws; }

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        Draw[] last = {null};
        return (name, pose, light, overlay, r, g, b, a) -> {
            Draw d = last[0];
            if (d == null || d.light != light || d.overlay != overlay || d.r != r || d.g != g || d.b != b || d.a != a) {
                draws.add(d = last[0] = new Draw(type.name(), type.texture(), r, g, b, a, light, overlay, pose.current(), new ArrayList<>()));
            }
            d.parts.add(name);
        };
    }
}
