package com.galsato.allay.registrations;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Both layers belong to the allay model: ALLAY_LAYER is the renderer's own model, ALLAY_OUTER_LAYER the one the outer
 * layer draws over it.
 */
public class MyModelLayers {
    public static final ModelLayerLocation ALLAY_LAYER = new ModelLayerLocation(new ResourceLocation("allay", "allay"), "main");
    public static final ModelLayerLocation ALLAY_OUTER_LAYER = new ModelLayerLocation(new ResourceLocation("allay", "allay"), "outer");
}
