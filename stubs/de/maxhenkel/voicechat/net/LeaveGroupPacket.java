// Replacement for Simple Voice Chat's LeaveGroupPacket (outside code, working).
package de.maxhenkel.voicechat.net;

public record LeaveGroupPacket() {
}
