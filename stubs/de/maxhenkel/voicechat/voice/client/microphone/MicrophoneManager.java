// Stand-in for Simple Voice Chat's MicrophoneManager (audio devices, plain): the host's microphones and what they hear.
package de.maxhenkel.voicechat.voice.client.microphone;

import java.util.ArrayList;
import java.util.List;

public final class MicrophoneManager {
    /** Filled by the host as microphones appear. */
    public static final List<String> DEVICES = new ArrayList<>();
    /** The level the microphone hears, in dB; set by the host. */
    public static double level = -127D;

    private MicrophoneManager() {
    }

    public static List<String> deviceNames() {
        return List.copyOf(DEVICES);
    }
}
