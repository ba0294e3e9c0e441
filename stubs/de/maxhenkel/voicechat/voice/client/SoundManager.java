// Stand-in for Simple Voice Chat's SoundManager (audio devices, plain): the host's speakers.
package de.maxhenkel.voicechat.voice.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public final class SoundManager {
    /** Filled by the host as speakers appear. */
    public static final List<String> SPEAKERS = new ArrayList<>();
    private static final String OPENAL_PREFIX = "OpenAL Soft on ";

    private SoundManager() {
    }

    public static List<String> getAllSpeakers() {
        return List.copyOf(SPEAKERS);
    }

    /** A device name without the prefix OpenAL puts before it. */
    @Nullable
    public static String cleanDeviceName(String name) {
        return name.startsWith(OPENAL_PREFIX) ? name.substring(OPENAL_PREFIX.length()) : name;
    }
}
