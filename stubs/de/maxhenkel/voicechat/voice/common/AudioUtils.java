// Replacement for Simple Voice Chat's AudioUtils (outside code, working).
package de.maxhenkel.voicechat.voice.common;

public final class AudioUtils {
    private AudioUtils() {
    }

    /** -127..0 dB onto 0..1, in a straight line; out-of-range levels are clamped. */
    public static double dbToPerc(double db) {
        return Math.max(0D, Math.min(1D, (db + 127D) / 127D));
    }
}
