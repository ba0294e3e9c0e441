// Replacement for Simple Voice Chat's CreateGroupPacket (outside code, working).
package de.maxhenkel.voicechat.net;

import de.maxhenkel.voicechat.api.Group;

import javax.annotation.Nullable;

public record CreateGroupPacket(String name, @Nullable String password, Group.Type type) {
}
