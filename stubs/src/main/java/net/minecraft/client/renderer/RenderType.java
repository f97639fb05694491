// Stand-in for Minecraft 1.18's net.minecraft.client.renderer.RenderType, not the real class: just the render type's name and texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public static RenderType m_110491_(ResourceLocation texture) { return new RenderType("outline", texture); }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
}
