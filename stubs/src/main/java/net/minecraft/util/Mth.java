// Stand-in for Minecraft 1.18's net.minecraft.util.Mth, not the real class: the math helpers the mods call.
package net.minecraft.util;

public class Mth {
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
