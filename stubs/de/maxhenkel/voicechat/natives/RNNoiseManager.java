// Stand-in for Simple Voice Chat's RNNoiseManager (native library, plain): the denoiser is there unless the host says otherwise.
package de.maxhenkel.voicechat.natives;

public final class RNNoiseManager {
    /** Cleared by the host's --no-denoiser. */
    public static boolean available = true;

    private RNNoiseManager() {
    }

    public static boolean canUseDenoiser() {
        return available;
    }
}
