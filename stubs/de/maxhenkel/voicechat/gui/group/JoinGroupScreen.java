// Replacement for Simple Voice Chat's JoinGroupScreen (outside code, plain): its join-group screen, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui.group;

import de.maxhenkel.voicechat.gui.VoiceChatScreenBase;

public class JoinGroupScreen extends VoiceChatScreenBase {
    public JoinGroupScreen() {
        super("Join Group");
    }
}
