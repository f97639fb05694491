// The stand-in host, not Minecraft or Forge: does the host's part for the one mod on the classpath. It finds the @Mod
// class and the @Mod.EventBusSubscriber classes, constructs the mod, posts the registry, attribute, config,
// common-setup, layer and renderer events, loads the world's server configs, posts BiomeLoadingEvents, spawns the
// mod's entity in a stand-in level (from its type and from its spawn egg), ticks it, renders one frame and saves it,
// printing what each step produced.
package stubhost;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryEvent;

public class StubHost {
    public record Frame(PoseStack pose, RecordingBufferSource buffer, int light) {}

    private final Path gameDir;
    private final PrintStream out;
    public String modId;
    public Object mod;
    public EntityModelSet modelSet;
    public final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
    public Map<EntityType<?>, EntityRendererProvider<?>> renderers;
    private final Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);

    public StubHost(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    /** A host that prints nothing, for tests. */
    public static StubHost quiet(Path gameDir) {
        return new StubHost(gameDir, new PrintStream(OutputStream.nullOutputStream()));
    }

    public static void main(String[] args) throws Exception {
        StubHost host = new StubHost(Path.of(System.getProperty("forge.gameDir", "run")), System.out).start();
        host.biomeSpawns("minecraft:flower_forest");
        host.biomeSpawns("minecraft:plains");
        Entity entity = host.spawnFromType(new BlockPos(0, 64, 0));
        host.spawnFromEgg(new BlockPos(3, 63, 0));
        for (int i = 0; i < 20; i++) {
            host.level.tick();
        }
        host.out.println("after 20 ticks: " + entity.getClass().getSimpleName() + " at " + entity.m_20182_());
        host.render(entity);
        host.out.println("saved: " + entity.saveWithoutId(new CompoundTag()));
    }

    /** Loading as the host does it, up to a world whose server configs are loaded. */
    public StubHost start() throws Exception {
        List<Class<?>> classes = modClasses();
        // Only the first @Mod class, in sorted file order, is constructed, so one mod is loaded;
        // Forge constructs one mod class for each mod id that its mods.toml files list.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class on the classpath"));
        modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.reset(modId);
        mod = modClass.getConstructor().newInstance();
        out.println("constructed " + modClass.getName() + " for mod id " + modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscriber.bus().bus().register(c);
                out.println("subscribed " + c.getName() + " to the " + subscriber.bus() + " bus");
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Register events go out only for the registries ForgeRegistries.all lists; Forge posts
        // one for every registry, with blocks before items.
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegistryEvent.Register<>(registry));
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            registry.getKeys().stream().filter(k -> k.getNamespace().equals(modId))
                    .forEach(k -> out.println("registered " + k + ": " + describe(registry.getValue(k))));
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        attributes.getAttributes().forEach((type, supplier) -> {
            DefaultAttributes.put(type, supplier);
            out.println("attributes of " + ForgeRegistries.ENTITIES.getKey(type) + ": " + supplier.getValues().entrySet().stream()
                    .map(e -> e.getKey().name() + "=" + e.getValue()).collect(Collectors.joining(", ")));
        });
        loadConfigs(false, gameDir.resolve("config"));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // Handlers run on this thread and the queued work right after them; Forge posts the setup
        // event to mods on parallel worker threads and runs queued work later on the main thread.
        setup.runQueuedWork();
        EntityRenderersEvent.RegisterLayerDefinitions layerEvent = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layerEvent);
        modelSet = layerEvent.modelSet();
        layerEvent.definitions().forEach((layer, supplier) -> {
            LayerDefinition def = layers.computeIfAbsent(layer, l -> supplier.get());
            out.println("layer " + layer + ": texture " + def.textureWidth() + "x" + def.textureHeight() + ", parts " + def.mesh().m_171576_().childNames());
        });
        EntityRenderersEvent.RegisterRenderers rendererEvent = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(rendererEvent);
        renderers = rendererEvent.renderers();
        renderers.forEach((type, provider) -> out.println("renderer for " + ForgeRegistries.ENTITIES.getKey(type) + ": "
                + provider.create(new EntityRendererProvider.Context(modelSet)).getClass().getName()));
        loadConfigs(true, gameDir.resolve("world").resolve("serverconfig"));
        return this;
    }

    private void loadConfigs(boolean server, Path dir) throws IOException {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if ((config.getType() == ModConfig.Type.SERVER) == server) {
                config.load(dir);
                FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading(config));
                out.println("loaded " + config.getType() + " config " + dir.resolve(config.getFileName()) + ":\n  "
                        + String.join("\n  ", Files.readAllLines(dir.resolve(config.getFileName()))));
            }
        }
    }

    private List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    // Each class is loaded without being initialised, so its annotations can be
                    // read by reflection; Forge finds @Mod and subscriber classes by scanning
                    // class files, without loading them.
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }

    private static String describe(Object value) {
        if (value instanceof EntityType<?> type) {
            return "entity type " + type.getDimensions().width + " x " + type.getDimensions().f_20378_ + ", tracking range "
                    + type.clientTrackingRange() + ", " + type.getCategory();
        }
        if (value instanceof SpawnEggItem egg) {
            return "spawn egg of " + ForgeRegistries.ENTITIES.getKey(egg.getType()) + ", colours " + egg.getColor(0) + " and "
                    + egg.getColor(1) + ", tab " + egg.getItemCategory().name();
        }
        return value.getClass().getSimpleName() + " " + value;
    }

    /** Posts the BiomeLoadingEvent of one biome on the Forge bus and answers its MONSTER spawners. */
    public List<MobSpawnSettings.SpawnerData> biomeSpawns(String biome) {
        // The builder starts empty, so the answer holds only the spawners that handlers added; in
        // Forge the event's builder already holds the biome's own spawn settings.
        BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation(biome), new MobSpawnSettingsBuilder());
        MinecraftForge.EVENT_BUS.post(event);
        List<MobSpawnSettings.SpawnerData> spawners = event.getSpawns().getSpawner(MobCategory.MONSTER);
        out.println("biome " + biome + ": MONSTER spawners " + spawners);
        return spawners;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityType<T> modEntityType() {
        return (EntityType<T>) ForgeRegistries.ENTITIES.getKeys().stream().filter(k -> k.getNamespace().equals(modId))
                .map(ForgeRegistries.ENTITIES::getValue).findFirst().orElseThrow();
    }

    /** Creates the mod's entity from its registered type at pos, adds it to the level and checks its spawn rule there. */
    public <T extends Entity> T spawnFromType(BlockPos pos) {
        EntityType<T> type = modEntityType();
        T entity = type.m_20615_(level);
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        level.m_7967_(entity);
        out.println("created " + entity.getClass().getName() + " from " + ForgeRegistries.ENTITIES.getKey(type) + " at " + entity.m_20182_());
        out.println("natural spawn rule at " + pos + " (" + SpawnPlacements.getPlacementType(type) + "): "
                + SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.f_46441_));
        return entity;
    }

    /** A player uses the mod's spawn egg on a stone block at pos; answers what appeared. */
    public List<Entity> spawnFromEgg(BlockPos pos) {
        SpawnEggItem egg = (SpawnEggItem) ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof SpawnEggItem).findFirst().orElseThrow();
        level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        List<Entity> before = new ArrayList<>(level.getEntities());
        Player player = new Player(level, "Dev");
        egg.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(egg), pos));
        List<Entity> spawned = level.getEntities().stream().filter(e -> !before.contains(e)).toList();
        out.println("spawn egg used on " + pos + ": " + spawned.stream().map(e -> e.getClass().getSimpleName() + " at " + e.m_20182_()).toList());
        return spawned;
    }

    /** Renders one frame of the entity through its type's renderer, built once and kept as the game does, recording instead of drawing. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Frame render(T entity) {
        // Each type's renderer is built the first time it is rendered and then kept; the game
        // builds every registered renderer together when it loads resources.
        EntityRenderer<T> renderer = (EntityRenderer<T>) built.computeIfAbsent(entity.getType(), t -> renderers.get(t).create(new EntityRendererProvider.Context(modelSet)));
        Frame frame = new Frame(new PoseStack(), new RecordingBufferSource(), renderer.getPackedLightCoords(entity, 0.0F));
        renderer.m_7392_(entity, entity.m_146908_(), 0.0F, frame.pose(), frame.buffer(), frame.light());
        out.println("rendered " + renderer.getClass().getSimpleName() + " with texture " + renderer.m_5478_(entity) + ", light " + frame.light()
                + ", pose " + frame.pose().operations());
        frame.buffer().draws().forEach(d -> out.println("  drew " + d.renderType() + " " + d.texture() + " tint " + d.r() + "," + d.g() + ","
                + d.b() + " parts " + d.parts()));
        return frame;
    }
}
