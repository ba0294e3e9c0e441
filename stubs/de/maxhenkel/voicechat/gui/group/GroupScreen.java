// Replacement for Simple Voice Chat's GroupScreen (outside code, plain): its group screen, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui.group;

import de.maxhenkel.voicechat.gui.VoiceChatScreenBase;

public class GroupScreen extends VoiceChatScreenBase {
    public GroupScreen() {
        super("Group");
    }
}
