/*
 * Drives the whole mod from outside: each test starts a new host JVM through Host.run and feeds it
 * a typed script. It then checks the printed output, sliced per command echo by Host.after, and
 * the config, options and screenshot files that run left in the game directory. Each test gets its
 * own empty directory, so tests share only the SCREENS prefix. Host.run also fails any test whose
 * output contains "error:" or "Exception".
 */
package com.solvotro;

import static com.solvotro.Host.after;
import static com.solvotro.Host.config;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.pixel;
import static com.solvotro.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job in jobs.md, through the mod as the host stand-in starts and drives it. */
class JobsTest {
    /**
     * The line the host prints when a screen opens; a screen's simple class name appended gives
     * the full expected line, while a closed screen prints "screen: none" instead.
     */
    private static final String SCREENS = "screen: com.solvotro.client.screen.";

    /**
     * JUnit injects a new empty directory for each test method, so config, options and marker
     * files never carry over from one test to the next.
     */
    @TempDir
    Path dir;

    @Test
    void start() throws Exception {
        String out = run(dir, "", "tick\nsvc main\nshow\n");
        // svc main is the request to open the main voice chat screen, and its output must show
        // HubScreen opening in its place.
        has(out, "[SolvoTro] screens, HUD and defaults take over from Simple Voice Chat", SCREENS + "HubScreen");
        // The HUD overlay is registered and drawn: its first-session hint beside the hotbar.
        has(after(out, "show", 0), "\"Hold C to talk\" 352 255");
    }

    @Test
    void firstRunDefaults() throws Exception {
        Path svc = Files.createDirectories(dir.resolve("config/voicechat"));
        // Seeding the opposite values proves that first launch overwrites an existing config
        // rather than only filling in missing keys.
        Files.writeString(svc.resolve("voicechat-client.properties"), "muted=true\ndisabled=true\nhide_icons=true\n");
        String out = run(dir, "", "tick\n");
        has(out, "[SolvoTro] first launch");
        has(config(dir), "onboarding_finished=true", "show_hud_icons=false", "show_group_hud=false", "show_nametag_icons=false",
                "disabled=false", "muted=false", "microphone_activation_type=PTT", "voice_activity_detection=true",
                "denoiser=true", "hide_icons=false");
        // After first launch the voice chat key is B, talk is C, and hide-icons and group keys are
        // left unbound.
        has(Files.readString(dir.resolve("options.txt")), "key_key.voice_chat:key.keyboard.b", "key_key.push_to_talk:key.keyboard.c",
                "key_key.hide_icons:key.keyboard.unknown", "key_key.voice_chat_group:key.keyboard.unknown");
        assertTrue(Files.exists(dir.resolve("config/solvotro-configured")));
    }

    @Test
    void screenTakeover() throws Exception {
        // commands and expected pair up by index. settings, devices and onboarding all land on
        // SettingsScreen, join lands on GroupsScreen and group on GroupScreen. Each after(..., 0)
        // ends at the next echo, so a screen line is only credited to its own command.
        String out = run(dir, "", "svc settings\nsvc devices\nsvc volumes\nsvc group\nsvc join\nsvc onboarding\nsvc main\n");
        String[] expected = {"SettingsScreen", "SettingsScreen", "VolumesScreen", "GroupScreen", "GroupsScreen", "SettingsScreen", "HubScreen"};
        String[] commands = {"settings", "devices", "volumes", "group", "join", "onboarding", "main"};
        for (int i = 0; i < commands.length; i++) {
            has(after(out, "svc " + commands[i], 0), SCREENS + expected[i]);
        }
    }

    @Test
    void hub() throws Exception {
        String out = run(dir, "", "device speaker Desk\ntick\npress B\ntick\nclick Sound\nshow\npress B\n");
        // The screen opened by the first press B appears in the output of the tick after it, index
        // 1. The second press B, index 1 of its own echoes, closes it again.
        has(after(out, "tick", 1), SCREENS + "HubScreen");
        has(after(out, "show", 0), "\"Sound: OFF\"", "\"Voice chat disabled\"");
        has(config(dir), "disabled=true");
        has(after(out, "press B", 1), "screen: none");
    }

    @Test
    void settings() throws Exception {
        String out = run(dir, "", """
                device mic Desk
                tick
                svc settings
                click Test microphone
                show
                click Voice volume
                click Activation
                tick
                click Mic: Default
                show
                """);
        // Six rows in either mode: the panel is 8 + 16 + 6 * 24 + 4 + 20 + 8 = 200 high at y 35, so its body ends at 227,
        // and Done (text 6 below its top, 20 high) ends there too.
        has(after(out, "show", 0), "\"Stop test\"", "\"Talk: C\"", "\"Done\" 228 213");
        // Clicking the mic cycler from Default selects the only device, Desk, and the audio is
        // reopened with it right away.
        has(after(out, "click Mic: Default", 0), "audio reopened: microphone Desk, speaker default");
        String second = after(out, "show", 1);
        // Activation is now Voice, so the Talk row is dropped and the detect row takes its place.
        // The row count stays six, which keeps Done at the same 228 213 as before.
        has(second, "\"Test microphone\"", "\"Voice volume: 150%\"", "\"Activation: Voice\"", "\"Detect voice automatically: ON\"", "\"Mic: Desk\"",
                "\"Done\" 228 213");
        lacks(second, "Talk:");
        has(config(dir), "voice_chat_volume=1.5", "microphone_activation_type=VOICE", "microphone=Desk");
    }

    @Test
    void volumes() throws Exception {
        // alice is listed before Bob even though plain String order would put "Bob" first ('B' is
        // 66, 'a' is 97), so the sort ignores case. Rows are 22 apart (60, 82), and alice, joined
        // as disabled, is drawn in #46586A.
        String out = run(dir, "", "join Bob\njoin alice disabled\ntick\nsvc volumes\ndrag 300.5 62 300.5 62\nshow\n");
        // Sorted by name; the first row's slider went to 150 %.
        has(after(out, "show", 0), "\"alice\" 104 60 #46586A", "\"150%\" 360 60", "\"Bob\" 104 82", "\"100%\" 360 82");
        // Per-player volumes are stored under the id Host.uuid gives, as a fraction, so 150% is
        // saved as 1.5.
        has(Files.readString(dir.resolve("config/voicechat/voicechat-volumes.properties")), Host.uuid("alice") + "=1.5");
    }

    @Test
    void groups() throws Exception {
        // The list is sorted by name, so Crabs is at y 60 and Fish at 82. Clicking y 84 hits Fish,
        // which has no password, and GroupScreen opens on the next tick, index 1.
        String out = run(dir, "", "group Fish\ngroup Crabs password pw isolated\ntick\nsvc join\nshow\nclick 200 84\ntick\n");
        has(after(out, "show", 0), "\"Crabs\" 107 60", "\"Isolated\"", "\"Fish\" 98 82", "\"0 members\"");
        has(after(out, "tick", 1), SCREENS + "GroupScreen");
    }

    @Test
    void groupForm() throws Exception {
        // Create opens the form, and ENTER submits it and returns to GroupsScreen. Joining the new
        // group then shows GroupScreen on the next tick, and the creator counts as its one member.
        String out = run(dir, "", "tick\nsvc join\nclick Create\ntype Cave Club\nclick Type\npress ENTER\ntick\nsvc join\nshow\n");
        has(after(out, "click Create", 0), SCREENS + "GroupFormScreen");
        has(after(out, "press ENTER", 0), SCREENS + "GroupsScreen");
        has(after(out, "tick", 1), SCREENS + "GroupScreen");
        has(after(out, "show", 0), "\"Cave Club\"", "\"Open\"", "\"1 members\"");
    }

    @Test
    void group() throws Exception {
        String out = run(dir, "", """
                join Alice disabled
                join Bob disconnected
                group Fish
                ingroup Alice Fish
                ingroup Bob Fish
                ingroup Player Fish
                svc group
                show
                click Leave
                show
                """);
        // Player is at y 60, ahead of Alice, although Alice sorts first by name, so the own row
        // comes first. The off and gone labels follow the disabled and disconnected joins.
        has(after(out, "show", 0), "\"Player\" 104 60", "\"you\"", "\"Alice\" 104 82", "\"off\"", "\"Bob\" 104 104", "\"gone\"");
        has(after(out, "click Leave", 0), "screen: none");
        lacks(after(out, "show", 1), "Alice");
    }

    @Test
    void hud() throws Exception {
        String out = run(dir, "", """
                join Alice
                group Fish
                ingroup Alice Fish
                ingroup Player Fish
                tick
                hold C
                shot %1$s/talk.png
                release C
                voice off
                shot %1$s/gone.png
                show
                """.formatted(dir));
        // The same point left of the hint is sampled while C is held and after voice is switched
        // off, and the colour must change between the two.
        assertEquals(0xFFA8ECF3, pixel(dir.resolve("talk.png"), 342, 257));
        assertEquals(0xFF46586A, pixel(dir.resolve("gone.png"), 342, 257));
        has(after(out, "show", 0), "\"Hold C to talk\" 352 255", "\"F\" 348 12", "\"Alice\" 355 23", "\"Player\" 355 34");
    }

    @Test
    void talkTag() throws Exception {
        // A talking, visible player gets two passes with the talk texture, see-through and then
        // normal. An invisible one gets none.
        String out = run(dir, "", "join Alice\njoin Bob invisible\ntalk Alice\ntalk Bob\ntick\ntags\n");
        has(after(out, "tags", 0), "Alice: text_see_through(solvotro:textures/talk.png)", "; text(solvotro:textures/talk.png)", "Bob: nothing");
    }
}
