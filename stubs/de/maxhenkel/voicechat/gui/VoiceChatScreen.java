// Replacement for Simple Voice Chat's VoiceChatScreen (outside code, plain): its main menu, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui;

public class VoiceChatScreen extends VoiceChatScreenBase {
    public VoiceChatScreen() {
        super("Voice Chat");
    }
}
