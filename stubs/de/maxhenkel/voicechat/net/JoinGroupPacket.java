// Replacement for Simple Voice Chat's JoinGroupPacket (outside code, working).
package de.maxhenkel.voicechat.net;

import java.util.UUID;

import javax.annotation.Nullable;

public record JoinGroupPacket(UUID group, @Nullable String password) {
}
