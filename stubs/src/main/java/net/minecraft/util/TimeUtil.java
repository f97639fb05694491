// Stand-in for Minecraft 1.18's net.minecraft.util.TimeUtil, not the real class: seconds to ticks ranges.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    public static UniformInt m_145020_(int minSeconds, int maxSeconds) {
        return UniformInt.of(minSeconds * 20, maxSeconds * 20);
    }
}
