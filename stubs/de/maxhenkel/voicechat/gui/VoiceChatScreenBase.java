// Replacement for Simple Voice Chat's VoiceChatScreenBase (outside code, plain): the base of its screens.
package de.maxhenkel.voicechat.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class VoiceChatScreenBase extends Screen {
    protected VoiceChatScreenBase(String title) {
        super(Component.m_237113_(title));
    }
}
