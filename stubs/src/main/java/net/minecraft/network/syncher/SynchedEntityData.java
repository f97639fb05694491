// Stand-in for Minecraft 1.18's net.minecraft.network.syncher.SynchedEntityData, not the real class: per-entity
// synced values by id; ids are numbered per class on top of the superclass's, as in the game; a client copy of the
// entity takes the server copy's values as the game's data packets bring them.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = -1;
        for (Class<?> c = clazz; c != null && id < 0; c = c.getSuperclass()) {
            id = ENTITY_ID_POOL.getOrDefault(c, -1);
        }
        ENTITY_ID_POOL.put(clazz, ++id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.id())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        }
        items.put(key.id(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.id())) {
            throw new IllegalArgumentException("Could not find key " + key.id());
        }
        return (T) items.get(key.id());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        items.put(key.id(), value);
    }

    /** The server copy's values arriving at this, the client copy's data. */
    public void assignValues(SynchedEntityData server) {
        items.putAll(server.items);
    }
}
