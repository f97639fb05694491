/*
 * Binds the allay entity to its client rendering on the client-only mod event bus: one handler
 * pairs the registered entity type with AllayRenderer, the other registers two model layer
 * definitions keyed by MyModelLayers constants.
 */
package com.galsato.allay.registrations;

import com.galsato.allay.mobs.AllayModel;
import com.galsato.allay.mobs.AllayRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "allay", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientOnlySetup {

	@SubscribeEvent
	public static void registerEntityRenderer(EntityRenderersEvent.RegisterRenderers event) {
		// The RegistryObject is resolved here rather than at class load, because get() only works
		// after the entity registry has been filled.
		event.registerEntityRenderer(Registrations.ALLAY.get(), AllayRenderer::new);
	}

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(MyModelLayers.ALLAY_OUTER_LAYER, AllayModel::createOriginalBodyLayer);
		event.registerLayerDefinition(MyModelLayers.ALLAY_LAYER, AllayModel::create);
	}
}
