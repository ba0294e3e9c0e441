// Replacement for Simple Voice Chat's Voicechat (outside code, working): its group-name rule.
package de.maxhenkel.voicechat;

import java.util.regex.Pattern;

public final class Voicechat {
    /** A group name: 1 to 24 letters, digits, spaces, hyphens or underscores. */
    public static final Pattern GROUP_REGEX = Pattern.compile("[\\p{L}\\p{N} _-]{1,24}");

    private Voicechat() {
    }
}
