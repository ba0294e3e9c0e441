// Replacement for Simple Voice Chat's SelectDeviceScreen (outside code, plain): its device picker, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui.audiodevice;

import de.maxhenkel.voicechat.gui.VoiceChatScreenBase;

public class SelectDeviceScreen extends VoiceChatScreenBase {
    public SelectDeviceScreen() {
        super("Select Device");
    }
}
