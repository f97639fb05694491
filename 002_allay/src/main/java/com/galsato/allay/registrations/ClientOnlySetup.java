/*
 * Registers client-side rendering for the allay entity on the mod event bus. One handler binds the
 * entity type to its renderer, and the other registers two model layer definitions built from
 * AllayModel.
 */
package com.galsato.allay.registrations;

import com.galsato.allay.mobs.AllayModel;
import com.galsato.allay.mobs.AllayRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * value = Dist.CLIENT keeps this subscriber from being loaded on a dedicated server, which has no
 * rendering classes.
 */
@Mod.EventBusSubscriber(modid = "allay", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientOnlySetup {

    @SubscribeEvent
    public static void registerEntityRenderer(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Registrations.ALLAY.get(), AllayRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(MyModelLayers.ALLAY_OUTER_LAYER, AllayModel::createBodyLayer);
        event.registerLayerDefinition(MyModelLayers.ALLAY_LAYER, AllayModel::create);
    }
}
