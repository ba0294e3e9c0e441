// Stand-in for Simple Voice Chat's SpeexManager (native library, plain): automatic gain control is there.
package de.maxhenkel.voicechat.natives;

public final class SpeexManager {
    private SpeexManager() {
    }

    public static boolean canUseAgc() {
        return true;
    }
}
