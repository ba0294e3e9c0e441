// Replacement for Simple Voice Chat's KeyEvents (outside code, working): its key mappings, and its
// menu and group keys opening its screens.
package de.maxhenkel.voicechat.voice.client;

import de.maxhenkel.voicechat.gui.VoiceChatScreen;
import de.maxhenkel.voicechat.gui.group.GroupScreen;
import de.maxhenkel.voicechat.gui.group.JoinGroupScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public final class KeyEvents {
    public static final KeyMapping KEY_PTT = new KeyMapping("key.push_to_talk", -1);
    public static final KeyMapping KEY_WHISPER = new KeyMapping("key.whisper", -1);
    public static final KeyMapping KEY_MUTE = new KeyMapping("key.mute_microphone", -1);
    public static final KeyMapping KEY_VOICE_CHAT = new KeyMapping("key.voice_chat", GLFW.GLFW_KEY_V);
    public static final KeyMapping KEY_HIDE_ICONS = new KeyMapping("key.hide_icons", GLFW.GLFW_KEY_H);
    public static final KeyMapping KEY_GROUP = new KeyMapping("key.voice_chat_group", GLFW.GLFW_KEY_G);

    private KeyEvents() {
    }

    /** Makes the mappings, before the game reads their bindings, and listens for their presses. */
    public static void init() {
        MinecraftForge.EVENT_BUS.register(KeyEvents.class);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (KEY_VOICE_CHAT.consumeClick()) {
            mc.m_91152_(new VoiceChatScreen());
        }
        if (KEY_GROUP.consumeClick()) {
            mc.m_91152_(ClientManager.getPlayerStateManager().getGroupID() != null ? new GroupScreen() : new JoinGroupScreen());
        }
    }
}
