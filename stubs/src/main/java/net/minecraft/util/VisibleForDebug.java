// Stand-in for Minecraft 1.18's net.minecraft.util.VisibleForDebug, not the real annotation: a marker.
package net.minecraft.util;

public @interface VisibleForDebug {
}
