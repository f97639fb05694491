/*
 * Declares a getter and setter for a collar color value.
 */
package com.galsato.allay;

import net.minecraft.class_1767;

public interface AllayColors {
    class_1767 getCollarColor();

    void setCollarColor(class_1767 collarColor);
}
