// Replacement for Simple Voice Chat's VoiceChatSettingsScreen (outside code, plain): its settings screen, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui;

public class VoiceChatSettingsScreen extends VoiceChatScreenBase {
    public VoiceChatSettingsScreen() {
        super("Voice Chat Settings");
    }
}
