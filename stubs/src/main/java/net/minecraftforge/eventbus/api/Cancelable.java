// Stand-in for Forge's net.minecraftforge.eventbus.api.Cancelable, not the real class: marks an event type as cancelable.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) @Inherited
public @interface Cancelable {}
