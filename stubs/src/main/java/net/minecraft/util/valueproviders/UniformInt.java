// Stand-in for Minecraft 1.18's net.minecraft.util.valueproviders.UniformInt, not the real class: a uniform int range.
package net.minecraft.util.valueproviders;

import java.util.Random;

public class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }

    public int m_142270_(Random random) {
        return min + random.nextInt(max - min + 1);
    }
}
