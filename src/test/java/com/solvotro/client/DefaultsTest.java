/*
 * Checks what first launch and later launches change. Bindings a player already moved are left
 * alone and options.txt is not rewritten. A second launch, found by the marker file the first run
 * writes, only forces the HUD and onboarding options again and keeps the player's other settings.
 */
package com.solvotro.client;

import static com.solvotro.Host.config;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultsTest {
    @TempDir
    Path dir;

    @Test
    void keysTheFirstLaunchFindsMovedStayAndOptionsAreNotSaved() throws Exception {
        String options = "key_key.voice_chat:key.keyboard.m\nkey_key.push_to_talk:key.keyboard.p\n"
                + "key_key.hide_icons:key.keyboard.j\nkey_key.voice_chat_group:key.mouse.4\n";
        Files.writeString(dir.resolve("options.txt"), options);
        has(run(dir, "", "tick\n"), "[SolvoTro] first launch");
        // Byte-for-byte equality: first launch neither rebinds the keys it finds moved nor saves
        // options.txt.
        assertEquals(options, Files.readString(dir.resolve("options.txt")));
    }

    @Test
    void aSecondLaunchOnlySwitchesTheHudOptionsOffAgain() throws Exception {
        // This first run writes the marker, so the launch below counts as a second one.
        run(dir, "", "tick\n");
        Files.writeString(dir.resolve("config/voicechat/voicechat-client.properties"),
                "muted=true\nshow_hud_icons=true\nonboarding_finished=false\nmicrophone_activation_type=VOICE\n");
        Files.writeString(dir.resolve("options.txt"), "key_key.voice_chat:key.keyboard.v\n");
        String out = run(dir, "", "tick\nshow\n");
        // No first-launch log and no first-session hint beside the hotbar.
        lacks(out, "first launch", "to talk");
        // muted and VOICE survive, while show_hud_icons and onboarding_finished are forced back.
        has(config(dir), "muted=true", "show_hud_icons=false", "onboarding_finished=true", "microphone_activation_type=VOICE");
        assertEquals("key_key.voice_chat:key.keyboard.v\n", Files.readString(dir.resolve("options.txt")));
    }
}
