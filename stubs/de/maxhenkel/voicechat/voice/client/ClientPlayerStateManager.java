// Replacement for Simple Voice Chat's ClientPlayerStateManager (outside code, working): own switches and everyone's state.
package de.maxhenkel.voicechat.voice.client;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.voice.common.ClientGroup;
import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;

public class ClientPlayerStateManager {
    private final Map<UUID, PlayerState> states = new LinkedHashMap<>();

    public boolean isMuted() {
        return VoicechatClient.CLIENT_CONFIG.muted.get();
    }

    public void setMuted(boolean muted) {
        VoicechatClient.CLIENT_CONFIG.muted.set(muted).save();
    }

    public boolean isDisabled() {
        return VoicechatClient.CLIENT_CONFIG.disabled.get();
    }

    public void setDisabled(boolean disabled) {
        VoicechatClient.CLIENT_CONFIG.disabled.set(disabled).save();
    }

    /** Voice can only be switched on with a speaker to play it. */
    public boolean canEnable() {
        return !SoundManager.getAllSpeakers().isEmpty();
    }

    public boolean isDisconnected() {
        return ClientManager.getClient() == null;
    }

    @Nullable
    public UUID getOwnID() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ == null ? null : mc.f_91074_.m_20148_();
    }

    @Nullable
    public UUID getGroupID() {
        PlayerState own = states.get(getOwnID());
        return own == null ? null : own.getGroup();
    }

    @Nullable
    public ClientGroup getGroup() {
        UUID id = getGroupID();
        return id == null ? null : ClientManager.getGroupManager().getGroup(id);
    }

    public List<PlayerState> getPlayerStates(boolean includeSelf) {
        List<PlayerState> out = new ArrayList<>();
        for (PlayerState state : states.values()) {
            if (includeSelf || !state.getUuid().equals(getOwnID())) {
                out.add(state);
            }
        }
        return out;
    }

    public void onPlayerState(PlayerState state) {
        states.put(state.getUuid(), state);
    }

    public void onPlayerRemoved(UUID player) {
        states.remove(player);
    }
}
