// Stand-in for Minecraft 1.18's com.mojang.blaze3d.vertex.VertexConsumer, not the real class: receives one call per drawn model part (or held item) instead of vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void drawPart(String name, PoseStack pose, int light, int overlay, float r, float g, float b, float a);
}
