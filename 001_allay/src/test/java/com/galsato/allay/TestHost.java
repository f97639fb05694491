package com.galsato.allay;

import java.nio.file.Path;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import stubhost.StubHost;

/**
 * Starts this part in the stand-in host as its README start command does, in a fresh game folder.
 */
public final class TestHost {
    public static StubHost start(Path gameDir) throws Exception {
        return StubHost.quiet(gameDir).start();
    }

    /** A player in the host's server level holding the stack in the main hand. */
    public static Player player(StubHost host, String name, ItemStack mainHand) {
        Player player = new Player(host.level, name);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        host.level.m_7967_(player);
        return player;
    }
}
