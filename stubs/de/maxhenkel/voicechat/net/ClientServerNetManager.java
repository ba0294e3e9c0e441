// Replacement for Simple Voice Chat's ClientServerNetManager (outside code, working): packets go to the game's server.
package de.maxhenkel.voicechat.net;

import de.maxhenkel.voicechat.voice.client.ClientManager;
import de.maxhenkel.voicechat.voice.server.Server;

public final class ClientServerNetManager {
    private ClientServerNetManager() {
    }

    public static void sendToServer(Record packet) {
        Server.receive(ClientManager.getPlayerStateManager().getOwnID(), packet);
    }
}
