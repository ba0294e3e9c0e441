// Replacement for Simple Voice Chat's ClientVoicechat (outside code, working): the connected voice client.
package de.maxhenkel.voicechat.voice.client;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.voice.client.microphone.MicrophoneManager;
import de.maxhenkel.voicechat.voice.server.Server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientVoicechat {
    private static final Logger LOGGER = LoggerFactory.getLogger("voicechat");

    private final long startTime = System.currentTimeMillis();
    private final MicThread micThread = new MicThread();
    private final TalkCache talkCache = new TalkCache();
    private final Connection connection = new Connection();

    public long getStartTime() {
        return startTime;
    }

    public MicThread getMicThread() {
        return micThread;
    }

    public TalkCache getTalkCache() {
        return talkCache;
    }

    public Connection getConnection() {
        return connection;
    }

    /** Re-opens the configured devices; one that is not there falls back to the default. */
    public void reloadAudio() {
        LOGGER.info("audio reopened: microphone {}, speaker {}",
                open(VoicechatClient.CLIENT_CONFIG.microphone.get(), MicrophoneManager.deviceNames()),
                open(VoicechatClient.CLIENT_CONFIG.speaker.get(), SoundManager.getAllSpeakers()));
    }

    private static String open(String device, List<String> devices) {
        return devices.contains(device) ? device : "default";
    }

    /** Who is heard talking, and whether they whisper. */
    public static final class TalkCache {
        private final Map<UUID, Boolean> whispering = new HashMap<>();

        public boolean isTalking(UUID player) {
            return whispering.containsKey(player);
        }

        public boolean isWhispering(UUID player) {
            return whispering.getOrDefault(player, false);
        }

        /** Audio arrives from a player, whispered or not; null when it stops. */
        public void update(UUID player, @Nullable Boolean whisper) {
            if (whisper == null) {
                whispering.remove(player);
            } else {
                whispering.put(player, whisper);
            }
        }
    }

    /** The connection holds what the server said when it was made. */
    public static final class Connection {
        private final Data data = new Data(Server.groupsEnabled);

        public Data getData() {
            return data;
        }
    }

    public record Data(boolean groupsEnabled) {
    }
}
