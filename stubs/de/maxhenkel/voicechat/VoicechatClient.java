// Replacement for Simple Voice Chat's VoicechatClient (outside code, working): its client config, loaded at start.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.config.ClientConfig;
import de.maxhenkel.voicechat.config.PlayerVolumeConfig;
import de.maxhenkel.voicechat.gui.widgets.MicTestButton;
import de.maxhenkel.voicechat.voice.client.KeyEvents;

import java.nio.file.Path;

import net.minecraftforge.common.MinecraftForge;

public final class VoicechatClient {
    /** Null until the host has loaded the config. */
    public static ClientConfig CLIENT_CONFIG;
    public static PlayerVolumeConfig PLAYER_VOLUME_CONFIG;

    private VoicechatClient() {
    }

    /** Loads the config from config/voicechat/ and puts the key and microphone-test handlers on the tick. */
    public static void init(Path configDir) {
        Path dir = configDir.resolve("voicechat");
        CLIENT_CONFIG = new ClientConfig(dir.resolve("voicechat-client.properties"));
        PLAYER_VOLUME_CONFIG = new PlayerVolumeConfig(dir.resolve("voicechat-volumes.properties"));
        KeyEvents.init();
        MinecraftForge.EVENT_BUS.register(MicTestButton.class);
    }
}
