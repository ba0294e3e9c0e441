// Replacement for Simple Voice Chat's ClientManager (outside code, working): the player states, the groups and the voice client.
package de.maxhenkel.voicechat.voice.client;

import de.maxhenkel.voicechat.voice.common.ClientGroup;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public final class ClientManager {
    private static final ClientPlayerStateManager STATES = new ClientPlayerStateManager();
    private static final GroupManager GROUPS = new GroupManager();
    @Nullable
    private static ClientVoicechat client;

    private ClientManager() {
    }

    public static ClientPlayerStateManager getPlayerStateManager() {
        return STATES;
    }

    public static GroupManager getGroupManager() {
        return GROUPS;
    }

    /** Null while voice is not connected. */
    @Nullable
    public static ClientVoicechat getClient() {
        return client;
    }

    /** The voice connection comes up with a new client, or drops. */
    public static void setConnected(boolean connected) {
        client = connected ? new ClientVoicechat() : null;
    }

    /** The groups the server told about. */
    public static final class GroupManager {
        private final Map<UUID, ClientGroup> groups = new LinkedHashMap<>();

        public Collection<ClientGroup> getGroups() {
            return groups.values();
        }

        @Nullable
        public ClientGroup getGroup(UUID id) {
            return groups.get(id);
        }

        public void onGroup(ClientGroup group) {
            groups.put(group.getId(), group);
        }
    }
}
