/*
 * Registers client-side rendering for the allay entity: a renderer factory for the
 * Registrations.ALLAY type plus two model layers, each built by a different AllayModel method.
 */
package com.galsato.allay;

import com.galsato.allay.mobs.AllayModel;
import com.galsato.allay.mobs.AllayRenderer;
import com.galsato.allay.registrations.Registrations;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class ClientInit implements ClientModInitializer {
    /**
     * Both layer keys share the id allay:allay and differ only in their layer name, main versus
     * outer, so the two names must stay distinct to keep two separate layers.
     */
    public static final class_5601 MODEL_CUBE_LAYER = new class_5601(new class_2960("allay", "allay"), "main");
    public static final class_5601 ALLAY_OUTER_LAYER = new class_5601(new class_2960("allay", "allay"), "outer");

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.INSTANCE.register(Registrations.ALLAY, (context) -> {
            return new AllayRenderer(context);
        });

        EntityModelLayerRegistry.registerModelLayer(MODEL_CUBE_LAYER, AllayModel::create);
        EntityModelLayerRegistry.registerModelLayer(ALLAY_OUTER_LAYER, AllayModel::createOriginalBodyLayer);
    }
}
