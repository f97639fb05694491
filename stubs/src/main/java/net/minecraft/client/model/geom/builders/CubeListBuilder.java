// Stand-in for Minecraft 1.18's net.minecraft.client.model.geom.builders.CubeListBuilder, not the real class: collects a part's cubes.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    public record Cube(int texU, int texV, boolean mirror, float x, float y, float z, float width, float height, float depth, float grow) {}

    final List<Cube> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { texU = u; texV = v; return this; }

    public CubeListBuilder m_171480_() { mirror = true; return this; }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return m_171488_(x, y, z, w, h, d, new CubeDeformation(0)); }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        // Grow is one float here; the real CubeDeformation keeps separate X, Y and Z growth.
        cubes.add(new Cube(texU, texV, mirror, x, y, z, w, h, d, deformation.grow()));
        return this;
    }
}
