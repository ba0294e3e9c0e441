// Replacement for Simple Voice Chat's OnboardingScreenBase (outside code, plain): its first-run guide, which SolvoTro replaces.
package de.maxhenkel.voicechat.gui.onboarding;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OnboardingScreenBase extends Screen {
    public OnboardingScreenBase() {
        super(Component.m_237113_("Voice Chat Setup"));
    }
}
