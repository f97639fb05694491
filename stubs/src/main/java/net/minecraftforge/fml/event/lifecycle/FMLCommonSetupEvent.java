// Stand-in for Forge 1.18's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent, not the real class: the
// common setup event; queued work runs when the host calls runQueuedWork.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    public void runQueuedWork() {
        work.forEach(Runnable::run);
    }
}
