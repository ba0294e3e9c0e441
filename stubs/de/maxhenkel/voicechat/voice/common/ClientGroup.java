// Replacement for Simple Voice Chat's ClientGroup (outside code, working): a group as the server describes it.
package de.maxhenkel.voicechat.voice.common;

import de.maxhenkel.voicechat.api.Group;

import java.util.UUID;

public class ClientGroup {
    private final UUID id;
    private final String name;
    private final boolean hasPassword;
    private final Group.Type type;
    private final boolean hidden;

    public ClientGroup(UUID id, String name, boolean hasPassword, Group.Type type, boolean hidden) {
        this.id = id;
        this.name = name;
        this.hasPassword = hasPassword;
        this.type = type;
        this.hidden = hidden;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public Group.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }
}
