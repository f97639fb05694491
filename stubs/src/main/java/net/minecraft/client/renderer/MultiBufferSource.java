// Stand-in for Minecraft 1.18's net.minecraft.client.renderer.MultiBufferSource, not the real class: hands out a buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
