// Stand-in for Minecraft 1.18's net.minecraft.client.model.geom.builders.PartDefinition, not the real class: a part's cubes, pose and named children, baked into a fresh ModelPart tree.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.Cube> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Cube> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
        children.put(name, child);
        return child;
    }

    public java.util.Set<String> childNames() { return children.keySet(); }

    /**
     * The real bake takes texture width and height to build cubes; this one takes a part name
     * instead.
     */
    public ModelPart bake(String name) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((n, child) -> parts.put(n, child.bake(n)));
        return new ModelPart(name, cubes, parts, pose);
    }
}
