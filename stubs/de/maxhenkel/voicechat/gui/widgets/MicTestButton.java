// Replacement for Simple Voice Chat's MicTestButton (outside code, working): starts and stops the
// microphone test, which hands the microphone's levels to its listener while it runs.
package de.maxhenkel.voicechat.gui.widgets;

import de.maxhenkel.voicechat.voice.client.microphone.MicrophoneManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MicTestButton extends Button {
    private static final List<MicTestButton> RUNNING = new ArrayList<>();
    private final MicListener listener;

    public MicTestButton(int x, int y, boolean visible, MicListener listener) {
        super(x, y, 150, 20, Component.m_237113_("Test microphone"), b -> {
        }, f_252438_);
        this.visible = visible;
        this.listener = listener;
        // Without a microphone to open there is nothing to test.
        f_93623_ = !MicrophoneManager.deviceNames().isEmpty();
    }

    public boolean isMicActive() {
        return RUNNING.contains(this);
    }

    @Override
    public void m_5691_() {
        if (isMicActive()) {
            stop();
        } else {
            RUNNING.add(this);
        }
    }

    public void stop() {
        if (RUNNING.remove(this)) {
            listener.onStop();
        }
    }

    /** This test never times out, so when it was last drawn does not matter. */
    public void updateLastRender() {
    }

    /** The microphone delivers one level a tick to each running test. */
    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            List.copyOf(RUNNING).forEach(test -> test.listener.onMicValue(MicrophoneManager.level));
        }
    }

    public interface MicListener {
        void onMicValue(double db);

        void onStop();
    }
}
