/*
 * Declares deferred registers for entities, items and sound events in the "allay" namespace, and
 * the registry objects created through them: the allay entity type, its spawn egg and seven
 * sounds. init() attaches all three registers to the mod event bus; the suppliers below run only
 * when Forge fires the matching registry events. Each RegistryObject can be resolved with get()
 * only after that. The spawn egg holds the entity through its RegistryObject supplier rather than
 * a built type, so the item can be created without the entity type existing yet.
 */
package com.galsato.allay.registrations;

import com.galsato.allay.mobs.Allay;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registrations {

	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "allay");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "allay");
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.<SoundEvent>create(ForgeRegistries.SOUND_EVENTS, "allay");
	
	/**
	 * Without this the static entries below are declared but never added to the game registries,
	 * and every get() on them would fail.
	 */
	public static void init() {
		
		ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
		ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
		SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
	}
	
	/**
	 * The builder runs lazily inside the supplier with Allay::new as the factory and
	 * MobCategory.CREATURE; the chain passes 0.375f, 0.625f, 10 and the id "allay".
	 */
	public static final RegistryObject<EntityType<Allay>> ALLAY = Registrations.ENTITIES.register("allay",() -> EntityType.Builder.<Allay>m_20704_(Allay::new, MobCategory.CREATURE)
            .m_20699_(0.375f, 0.625f)
            .m_20702_(10)
            .m_20712_("allay"));
	
	/**
	 * Per ForgeSpawnEggItem's constructor, the two ints are the egg's base and spot colours, and
	 * the entity comes from the supplier on each use.
	 */
	public static final RegistryObject<Item> ALLAY_EGG = Registrations.ITEMS.register("allay_spawn_egg", () -> new ForgeSpawnEggItem(Registrations.ALLAY,
            0xc1e2, 0x6fa3, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
	/**
	 * Each sound's registry name equals the path of its ResourceLocation, so the id it is
	 * registered under and the location it plays agree.
	 */
	public static final RegistryObject<SoundEvent> ALLAY_DEATH = SOUNDS.register("entity.allay.death", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.death")));
	public static final RegistryObject<SoundEvent> ALLAY_HURT = SOUNDS.register("entity.allay.hurt", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.hurt")));
	public static final RegistryObject<SoundEvent> ALLAY_IDLE_WITH_ITEM = SOUNDS.register("entity.allay.idle_with_item", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.idle_with_item")));
	public static final RegistryObject<SoundEvent> ALLAY_IDLE_WITHOUT_ITEM = SOUNDS.register("entity.allay.idle_without_item", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.idle_without_item")));
	public static final RegistryObject<SoundEvent> ALLAY_GIVEN = SOUNDS.register("entity.allay.item_given", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.item_given")));
	public static final RegistryObject<SoundEvent> ALLAY_TAKEN = SOUNDS.register("entity.allay.item_taken", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.item_taken")));
	public static final RegistryObject<SoundEvent> ALLAY_THROWN = SOUNDS.register("entity.allay.item_thrown", () -> new SoundEvent(new ResourceLocation("allay", "entity.allay.item_thrown")));
}
