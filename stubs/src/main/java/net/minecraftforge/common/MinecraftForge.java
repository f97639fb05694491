// Stand-in for Forge's net.minecraftforge.common.MinecraftForge, not the real class: holds the Forge (game) event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** An {@link EventBus}; the host clears it through ModLoadingContext.reset(). */
    public static final IEventBus EVENT_BUS = new EventBus();
}
