/*
 * Injects at the head of the note block's synced block event handler, so it runs before that
 * handler's own logic. It scans a box around the block and, for each Allay found, adds a vibration
 * path from the block and sets a navigation target just above it.
 */
package com.galsato.allay.mixin;

import com.galsato.allay.mobs.Allay;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_5707;
import net.minecraft.class_5720;
import net.minecraft.class_5745;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2428.class)
public class NoteBlockMixin {

    // When a note block plays, nearby allays show a vibration and walk towards it
    @Inject(at = @At("HEAD"), method = "onSyncedBlockEvent")
    private void init(class_2680 state, class_1937 world, class_2338 pos, int type, int data, CallbackInfoReturnable info) {

        // The box spans 20 blocks each way horizontally, 12 below and 16 above, so a block at y 64
        // covers y 52 to 80; the method_5805 predicate filters the entities further.
        List<class_1297> livingEntitiesNear = world.method_8333(world.method_18459(pos.method_10263(),pos.method_10264(),pos.method_10260(),5.0D,false) , new class_238(pos.method_10263() - 20.0D, pos.method_10264() - 12.0D, pos.method_10260() - 20.0D, (double)pos.method_10263() + 20.0D, (double)pos.method_10264() + 16.0D, (double)pos.method_10260() + 20.0D), class_1297::method_5805);
        for (class_1297 entity : livingEntitiesNear) {
            if (entity instanceof Allay) {
                if (entity.field_6002.method_8608()) {
                    // The path runs from the note block to the allay's block position, with 5 as
                    // its last argument; only the particle depends on the method_8608 check, while
                    // the movement below runs either way.
                    class_5720 vibrationpath = new class_5720(pos, new class_5707(entity.method_24515()), 5);
                    entity.field_6002.method_8466(new class_5745(vibrationpath), true, pos.method_10263() + 0.0D, pos.method_10264() + 0.0D, pos.method_10260() + 0.0D, 0.0D, 0.0D, 0.0D);
                }
                ((Allay) entity).method_5942().method_6337(pos.method_10263() , pos.method_10264()+1, pos.method_10260() , 1.2000000476837158D);

            }
        }
    }
}
