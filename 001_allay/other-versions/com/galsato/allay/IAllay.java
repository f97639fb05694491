/*
 * Exposes an allay's collar colour so callers can reach it through a cast.
 */
package com.galsato.allay;

import net.minecraft.world.item.DyeColor;

public interface IAllay {

    DyeColor getCollarColor();
    void setCollarColor(DyeColor dyeColor);
}
