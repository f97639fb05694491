/*
 * Appends AllayColorLayer to each AllayRenderer once its constructor has finished. The layer
 * receives the renderer as its parent, so it draws with the same AllayModel that the renderer
 * uses. The constructor below only satisfies MobRenderer's signature.
 */
package com.galsato.allay.mixin;

import com.galsato.allay.AllayColorLayer;

import net.minecraft.client.model.AllayModel;
import net.minecraft.client.renderer.entity.AllayRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.animal.allay.Allay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AllayRenderer.class, remap = false)
public abstract class AllayRendererMixin extends MobRenderer<Allay, AllayModel> {
    public AllayRendererMixin(EntityRendererProvider.Context pContext, AllayModel pModel, float pShadowRadius) {
        super(pContext, pModel, pShadowRadius);
    }

    /**
     * Injecting at TAIL runs after the constructor body, so the model is set and any layers the
     * constructor adds come before this one.
     */
    @Inject(at = @At("TAIL"), method = "<init>")
    public void allayRenderer(EntityRendererProvider.Context pContext, CallbackInfo callbackInfoReturnable) {
        this.addLayer(new AllayColorLayer(this));
    }
}
