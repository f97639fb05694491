/*
 * Registers a biome modifier serializer codec under the mod's namespace when this setup object is
 * constructed.
 */
package com.galsato.allay;

import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSetup {

	public static final String MODID = "allay";

    /**
     * Entries queued here are only created once the register is attached to the mod event bus.
     */
    private static final DeferredRegister<MapCodec<? extends BiomeModifier>> SPAWNS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,MODID);

    public ModSetup() {
        SPAWNS.register(FMLJavaModLoadingContext.get().getModEventBus());
        // The codec supplier runs later, during registration, under the name "allay".
        SPAWNS.register("allay", BiomeModifierTest.TestModifier::makeCodec);
    }
}
