// Replacement for Simple Voice Chat's PlayerState (outside code, working): a player's voice state as the server sends it.
package de.maxhenkel.voicechat.voice.common;

import java.util.UUID;

import javax.annotation.Nullable;

public class PlayerState {
    private final UUID uuid;
    private final String name;
    private final boolean disabled;
    private final boolean disconnected;
    @Nullable
    private final UUID group;

    public PlayerState(UUID uuid, String name, boolean disabled, boolean disconnected, @Nullable UUID group) {
        this.uuid = uuid;
        this.name = name;
        this.disabled = disabled;
        this.disconnected = disconnected;
        this.group = group;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    @Nullable
    public UUID getGroup() {
        return group;
    }

    public PlayerState withGroup(@Nullable UUID group) {
        return new PlayerState(uuid, name, disabled, disconnected, group);
    }
}
