// Replacement for Simple Voice Chat's AdjustVolumesScreen (outside code, plain): its volumes screen, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui.volume;

import de.maxhenkel.voicechat.gui.VoiceChatScreenBase;

public class AdjustVolumesScreen extends VoiceChatScreenBase {
    public AdjustVolumesScreen() {
        super("Adjust Volumes");
    }
}
