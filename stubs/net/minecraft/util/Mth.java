// Stand-in for Minecraft's Mth (host, plain): the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** clamp for double. */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp for float. */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp for int. */
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** lerp. */
    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }

    /** sin. */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }
}
