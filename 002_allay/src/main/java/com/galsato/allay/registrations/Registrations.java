/*
 * Declares deferred registers for entity types and items under the "allay" namespace, and the two
 * entries placed in them: the allay entity type and its spawn egg. init must run during mod
 * construction so that both registers attach to the mod event bus and create their entries when
 * registration fires.
 */
package com.galsato.allay.registrations;

import com.galsato.allay.mobs.Allay;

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

    public static void init() {
        ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
    public static final RegistryObject<EntityType<Allay>> ALLAY = Registrations.ENTITIES.register("allay", () -> EntityType.Builder.m_20704_(Allay::new, MobCategory.CREATURE)
            .m_20699_(0.55f, 0.95f).setShouldReceiveVelocityUpdates(false).m_20702_(10).m_20712_("allay")
    );


    /**
     * ForgeSpawnEggItem receives the ALLAY RegistryObject itself rather than its value, so the egg
     * can be constructed before the entity type is resolved.
     */
    public static final RegistryObject<Item> ALLAY_EGG = ITEMS.register("allay_spawn_egg",() -> new ForgeSpawnEggItem(ALLAY,11792639,47334,new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

}
