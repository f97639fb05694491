// Stand-in for Minecraft 1.18's net.minecraft.client.model.geom.EntityModelSet, not the real class: layer definitions by location, baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /** Host/test hook: adds (or replaces) the definition of one layer. */
    public EntityModelSet put(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
        return this;
    }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
