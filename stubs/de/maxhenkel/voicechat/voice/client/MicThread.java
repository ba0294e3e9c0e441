// Replacement for Simple Voice Chat's MicThread (outside code, working): whether you talk or whisper now.
package de.maxhenkel.voicechat.voice.client;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.config.ClientConfig;
import de.maxhenkel.voicechat.voice.client.microphone.MicrophoneManager;

public class MicThread {

    /** Under push-to-talk while the talk or whisper key is held; under voice while the level reaches the threshold, unmuted. */
    public boolean isTalking() {
        ClientConfig cfg = VoicechatClient.CLIENT_CONFIG;
        if (cfg.disabled.get()) {
            return false;
        }
        if (cfg.microphoneActivationType.get() == MicrophoneActivationType.PTT) {
            return KeyEvents.KEY_PTT.isDown() || KeyEvents.KEY_WHISPER.isDown();
        }
        return !cfg.muted.get() && MicrophoneManager.level >= cfg.voiceActivationThreshold.get();
    }

    public boolean isWhispering() {
        return isTalking() && KeyEvents.KEY_WHISPER.isDown();
    }
}
