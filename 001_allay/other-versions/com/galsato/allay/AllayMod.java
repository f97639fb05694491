/*
 * Registers one biome-modifier codec in the allay namespace: the deferred register is attached to
 * the mod event bus, then given an entry named allay whose codec
 * BiomeModifierTest.TestModifier::makeCodec supplies.
 */
package com.galsato.allay;

import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(AllayMod.MODID)
public class AllayMod {
    public static final String MODID = "allay";

    private static final DeferredRegister<MapCodec<? extends BiomeModifier>> SPAWNS = DeferredRegister.create(
            ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MODID);

    public AllayMod(){
        SPAWNS.register(FMLJavaModLoadingContext.get().getModEventBus());
        // The supplier is stored now and called only when the registry event fires.
        SPAWNS.register("allay", BiomeModifierTest.TestModifier::makeCodec);
    }


}
