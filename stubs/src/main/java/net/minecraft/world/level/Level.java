// Stand-in for Minecraft 1.18's net.minecraft.world.level.Level, not the real class: holds block states, light
// values and entities, ticks the entities, and records the entity events, particles, sounds and game events it is
// sent instead of sending them to clients.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public record EntityEvent(Entity entity, byte id) {}
    public record Particle(ParticleOptions type, double x, double y, double z) {}
    public record Sound(@Nullable Player player, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record GameEventRecord(@Nullable Entity entity, GameEvent event, BlockPos pos) {}

    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
    private final List<Entity> entities = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public boolean thundering;
    public int skyDarken;
    public int defaultSkyLight = 15;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public Stream<BlockState> m_45556_(AABB box) {
        // Streams only states set with setBlockAndUpdate, where Minecraft streams every position
        // in the box, air included.
        return blocks.entrySet().stream().filter(e -> inBlockRange(e.getKey(), box)).map(Map.Entry::getValue);
    }

    private static boolean inBlockRange(BlockPos p, AABB box) {
        return p.m_123341_() >= Math.floor(box.minX) && p.m_123341_() <= Math.floor(box.maxX)
                && p.m_123342_() >= Math.floor(box.minY) && p.m_123342_() <= Math.floor(box.maxY)
                && p.m_123343_() >= Math.floor(box.minZ) && p.m_123343_() <= Math.floor(box.maxZ);
    }

    public boolean m_45756_(Entity entity, AABB box) {
        // Counts each solid block as a full cube and ignores entities, unlike Minecraft, which
        // tests collision shapes and entities too.
        return blocks.entrySet().stream().noneMatch(e -> e.getValue().m_60734_().hasCollision() && new AABB(e.getKey()).intersects(box));
    }

    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.computeIfAbsent(layer, l -> new HashMap<>()).put(pos, value);
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        return light.getOrDefault(layer, Map.of()).getOrDefault(pos, layer == LightLayer.SKY ? defaultSkyLight : 0);
    }

    public int m_46849_(BlockPos pos, int skyDarken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - skyDarken, m_45517_(LightLayer.BLOCK, pos));
    }

    public int m_46803_(BlockPos pos) {
        return m_46849_(pos, skyDarken);
    }

    public boolean m_46470_() {
        return thundering;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public boolean m_46749_(BlockPos pos) {
        // Always true here; Minecraft reports whether the chunk at pos is loaded.
        return true;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        // No duplicate check: an entity added twice is listed twice, while Minecraft's server
        // level refuses a UUID it already holds.
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && clazz.isInstance(e) && e.m_142469_().intersects(box) && predicate.test(clazz.cast(e))) {
                found.add(clazz.cast(e));
            }
        }
        return found;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> !e.isRemoved() && e.m_142081_().equals(uuid)).findFirst().orElse(null);
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        return getEntity(uuid) instanceof Player player ? player : null;
    }

    @Nullable
    public Player getNearestPlayer(Entity from, double maxDistance, Predicate<Player> predicate) {
        Player nearest = null;
        // Minecraft treats a negative maxDistance as no limit; here it shrinks the search box
        // instead.
        for (Player p : m_6443_(Player.class, from.m_142469_().m_82377_(maxDistance, maxDistance, maxDistance), predicate)) {
            if (from.m_20280_(p) <= maxDistance * maxDistance && (nearest == null || from.m_20280_(p) < from.m_20280_(nearest))) {
                nearest = p;
            }
        }
        return nearest;
    }

    /** Steps along the straight line and reports whether any solid block lies on it. */
    public boolean isLineClear(Vec3 from, Vec3 to) {
        Vec3 step = to.m_82546_(from);
        int steps = (int) Math.ceil(step.length() * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos at = new BlockPos(from.m_82520_(step.f_82479_ * t, step.f_82480_ * t, step.f_82481_ * t));
            if (m_8055_(at).m_60734_().hasCollision()) {
                return false;
            }
        }
        return true;
    }

    public void m_7605_(Entity entity, byte id) {
        // The entity's m_7822_ is not called, so nothing such as Animal's hearts follows from an
        // event here.
        entityEvents.add(new EntityEvent(entity, id));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The three speeds are dropped from the record.
        particles.add(new Particle(particle, x, y, z));
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, sound, source, volume, pitch));
    }

    public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(new GameEventRecord(entity, event, pos));
    }

    /** One game tick: every entity in the level is ticked once, then removed entities leave the level. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                ++entity.f_19797_;
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
