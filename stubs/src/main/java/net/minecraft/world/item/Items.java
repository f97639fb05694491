// Stand-in for Minecraft 1.18's net.minecraft.world.item.Items, not the real class: the vanilla items the mods and
// their tests name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    private static final Map<String, Item> VANILLA = new HashMap<>();
    public static final Item f_41852_ = item("air", 64);
    public static final Item f_42572_ = item("cookie", 64);
    public static final Item f_41984_ = item("jukebox", 64);
    public static final Item f_41859_ = item("note_block", 64);
    public static final Item f_42532_ = item("ink_sac", 64);
    public static final Item f_151056_ = item("glow_ink_sac", 64);
    public static final Item f_151049_ = item("amethyst_shard", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item DIAMOND_SWORD = item("diamond_sword", 1);
    public static final Item f_42710_ = item("music_disc_11", 1);
    public static final Item f_42752_ = item("music_disc_13", 1);
    public static final Item f_42702_ = item("music_disc_blocks", 1);
    public static final Item f_42701_ = item("music_disc_cat", 1);
    public static final Item f_42703_ = item("music_disc_chirp", 1);
    public static final Item f_42704_ = item("music_disc_far", 1);
    public static final Item f_42705_ = item("music_disc_mall", 1);
    public static final Item f_42706_ = item("music_disc_mellohi", 1);
    public static final Item f_186363_ = item("music_disc_otherside", 1);
    public static final Item f_42712_ = item("music_disc_pigstep", 1);
    public static final Item f_42707_ = item("music_disc_stal", 1);
    public static final Item f_42708_ = item("music_disc_strad", 1);
    public static final Item f_42711_ = item("music_disc_wait", 1);
    public static final Item f_42709_ = item("music_disc_ward", 1);

    static {
        // Dyes live only in this map, with no Items field for each as Minecraft has.
        for (DyeColor color : DyeColor.values()) {
            DyeItem dye = new DyeItem(color, new Item.Properties());
            dye.name = color.name().toLowerCase() + "_dye";
            VANILLA.put(dye.name, dye);
        }
    }

    private static Item item(String name, int stackSize) {
        Item item = new Item(new Item.Properties().stacksTo(stackSize));
        item.name = name;
        VANILLA.put(name, item);
        return item;
    }

    /** The item's id: its registry name for a mod's item, minecraft:name for a vanilla one. */
    static ResourceLocation key(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key != null ? key : new ResourceLocation("minecraft", item.name);
    }

    static Item byKey(ResourceLocation key) {
        Item item = ForgeRegistries.ITEMS.getValue(key);
        // Only vanilla items named in this class resolve; any other minecraft id gives null, where
        // Minecraft's registry knows every vanilla item.
        return item != null || !key.getNamespace().equals("minecraft") ? item : VANILLA.get(key.getPath());
    }
}
