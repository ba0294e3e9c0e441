// Replacement for Simple Voice Chat's MicrophoneActivationType (outside code, working).
package de.maxhenkel.voicechat.voice.client;

public enum MicrophoneActivationType {
    PTT, VOICE
}
