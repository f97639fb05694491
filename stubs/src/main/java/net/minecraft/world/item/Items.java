// Stand-in for Minecraft 1.18's net.minecraft.world.item.Items, not the real class: the vanilla items the mods and
// their tests name.
package net.minecraft.world.item;

public class Items {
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
        for (DyeColor color : DyeColor.values()) {
            new DyeItem(color, new Item.Properties()).name = color.name().toLowerCase() + "_dye";
        }
    }

    private static Item item(String name, int stackSize) {
        Item item = new Item(new Item.Properties().stacksTo(stackSize));
        item.name = name;
        return item;
    }
}
