// Stand-in for the game's server with Simple Voice Chat's server part (plain): it keeps the player
// states and groups, applies the group packets, and sends every change to the client.
package de.maxhenkel.voicechat.voice.server;

import de.maxhenkel.voicechat.api.Group;
import de.maxhenkel.voicechat.net.CreateGroupPacket;
import de.maxhenkel.voicechat.net.JoinGroupPacket;
import de.maxhenkel.voicechat.net.LeaveGroupPacket;
import de.maxhenkel.voicechat.voice.client.ClientManager;
import de.maxhenkel.voicechat.voice.common.ClientGroup;
import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Server {
    private static final Logger LOGGER = LoggerFactory.getLogger("server");
    private static final Map<UUID, PlayerState> STATES = new HashMap<>();
    private static final Map<UUID, ClientGroup> GROUPS = new HashMap<>();
    private static final Map<UUID, String> PASSWORDS = new HashMap<>();
    /** The server's groups setting, cleared by the host's --no-groups. */
    public static boolean groupsEnabled = true;

    private Server() {
    }

    public static void setState(PlayerState state) {
        STATES.put(state.getUuid(), state);
        ClientManager.getPlayerStateManager().onPlayerState(state);
    }

    public static void remove(UUID player) {
        STATES.remove(player);
        ClientManager.getPlayerStateManager().onPlayerRemoved(player);
    }

    public static ClientGroup addGroup(String name, @Nullable String password, Group.Type type, boolean hidden) {
        ClientGroup group = new ClientGroup(UUID.randomUUID(), name, password != null, type, hidden);
        GROUPS.put(group.getId(), group);
        if (password != null) {
            PASSWORDS.put(group.getId(), password);
        }
        ClientManager.getGroupManager().onGroup(group);
        return group;
    }

    public static void setGroup(UUID player, @Nullable UUID group) {
        setState(STATES.get(player).withGroup(group));
    }

    @Nullable
    public static ClientGroup group(String name) {
        return GROUPS.values().stream().filter(g -> g.getName().equals(name)).findFirst().orElse(null);
    }

    public static void receive(UUID sender, Record packet) {
        if (!groupsEnabled) {
            return;
        }
        if (packet instanceof JoinGroupPacket join && GROUPS.containsKey(join.group())) {
            String password = PASSWORDS.get(join.group());
            // A wrong password only writes a log line and leaves the player's group unchanged
            // here, whereas Simple Voice Chat also sends the player a joined-group packet flagged
            // as a wrong password.
            if (password != null && !password.equals(join.password())) {
                LOGGER.info("wrong password for group {}", GROUPS.get(join.group()).getName());
                return;
            }
            setGroup(sender, join.group());
        } else if (packet instanceof CreateGroupPacket create) {
            setGroup(sender, addGroup(create.name(), create.password(), create.type(), false).getId());
        } else if (packet instanceof LeaveGroupPacket) {
            setGroup(sender, null);
        }
    }
}
