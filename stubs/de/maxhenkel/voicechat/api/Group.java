// Replacement for Simple Voice Chat's api Group (outside code, working): the group types.
package de.maxhenkel.voicechat.api;

public interface Group {

    /** NORMAL: members hear each other and players nearby; OPEN: nearby players hear the group too; ISOLATED: members only. */
    enum Type {
        NORMAL, OPEN, ISOLATED
    }
}
