package com.solvotro.client.screen;

import static com.solvotro.Host.after;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.pixel;
import static com.solvotro.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HubScreenTest {
    @TempDir
    Path dir;

    /** unavailable, then disabled, then push-to-talk (bound or not), then muted, then voice. */
    @Test
    void statusLineFollowsItsPriority() throws Exception {
        // Defaults already applied: the config and key bindings below are the player's own.
        Files.createDirectories(dir.resolve("config/voicechat"));
        Files.writeString(dir.resolve("config/solvotro-configured"), "");
        Files.writeString(dir.resolve("config/voicechat/voicechat-client.properties"), "microphone_activation_type=PTT\nmuted=true\n");
        Files.writeString(dir.resolve("options.txt"), "key_key.push_to_talk:key.keyboard.c\nkey_key.voice_chat:key.keyboard.b\n");
        String out = run(dir, "", """
                device speaker Desk
                svc main
                click Sound
                voice off
                show
                voice on
                show
                click Sound
                click Mic
                show
                show
                click Settings
                click Talk
                press ESCAPE
                press ESCAPE
                show
                click Settings
                click Activation
                press ESCAPE
                show
                click Mic
                mic -10
                shot %s
                show
                """.formatted(dir.resolve("lit.png")));
        has(after(out, "show", 0), "\"Voice chat unavailable\"");
        has(after(out, "show", 1), "\"Voice chat disabled\"");
        // The mic toggle is inactive under push-to-talk, and hovering it shows why.
        // A widget learns it is hovered as it is drawn, after the content, so the hint shows from the next frame.
        has(after(out, "show", 3), "\"Hold C to talk\" 104 87", "\"Mic: OFF\" 138 112 #46586A", "\"Under push-to-talk, hold your talk key instead\"");
        has(after(out, "show", 4), "\"Push-to-talk has no key\"");
        has(after(out, "show", 5), "\"Microphone muted\"");
        has(after(out, "show", 6), "\"Talking when you speak\"");
        // The status glyph is lit while talking.
        assertEquals(0xFF6FD0DD, pixel(dir.resolve("lit.png"), 93, 89));
    }

    @Test
    void groupButtonFollowsTheOwnGroupAndTheServerSetting() throws Exception {
        String out = run(dir, "", "group Fish\nsvc main\nclick Groups\npress ESCAPE\ningroup Player Fish\ntick\nshow\nclick Group: Fish\n");
        has(after(out, "click Groups", 0), "GroupsScreen");
        has(after(out, "show", 0), "\"Group: Fish\"");
        has(after(out, "click Group: Fish", 0), "screen: com.solvotro.client.screen.GroupScreen");

        String off = run(dir.resolve("off"), "--no-groups", "svc main\nclick Groups\nshow\n");
        lacks(after(off, "click Groups", 0), "screen:");
        has(after(off, "show", 0), "\"Groups\" 144 136 #46586A");
    }
}
