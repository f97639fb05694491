// Stand-in for Forge 1.18's net.minecraftforge.client.event.EntityRenderersEvent, not the real class: mod-bus events collecting layer definitions and entity renderers for the host.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) { definitions.put(layer, definition); }

        public Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions() { return definitions; }

        /** Host hook: a model set holding every registered layer. */
        public EntityModelSet modelSet() {
            EntityModelSet set = new EntityModelSet();
            definitions.forEach((layer, definition) -> set.put(layer, definition.get()));
            return set;
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { renderers.put(type, provider); }

        public Map<EntityType<?>, EntityRendererProvider<?>> renderers() { return renderers; }
    }
}
