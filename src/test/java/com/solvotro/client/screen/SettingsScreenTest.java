/*
 * Covers SettingsScreen. Its rows depend on the activation mode, the detect-voice switch and
 * whether a denoiser exists. Key buttons bind the next key or mouse button, sliders step and
 * clamp, and the mic cycler wraps. The mic test's meter holds the loudest recent level.
 */
package com.solvotro.client.screen;

import static com.solvotro.Host.after;
import static com.solvotro.Host.config;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.pixel;
import static com.solvotro.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsScreenTest {
    @TempDir
    Path dir;

    @Test
    void rowsFollowTheActivationModeAndTheDenoiser() throws Exception {
        // The run starts in push-to-talk from first-launch defaults. Activation switches to voice
        // with detection on, and turning detection off brings in the threshold slider.
        String out = run(dir, "", """
                tick
                svc settings
                show
                click Activation
                tick
                show
                click Detect voice
                tick
                show
                drag 240 154 480 154
                show
                """);
        has(after(out, "show", 0), "\"Talk: C\"", "\"Whisper: None\"");
        lacks(after(out, "show", 0), "Threshold", "Detect voice");
        has(after(out, "show", 1), "\"Detect voice automatically: ON\"");
        lacks(after(out, "show", 1), "Threshold", "Talk:");
        has(after(out, "show", 2), "\"Detect voice automatically: OFF\"", "\"Threshold: -50 dB\"");
        // Dragging the threshold to the right end reads Never and is saved as 0.0.
        has(after(out, "show", 3), "\"Threshold: Never\"");
        has(config(dir), "voice_activation_threshold=0.0");

        // With --no-denoiser, the voice mode shows the threshold directly, with no detect row.
        // Noise suppression is greyed, and so is the mic test, since this run adds no mic device.
        String none = run(dir.resolve("none"), "--no-denoiser", "tick\nsvc settings\nclick Activation\ntick\nshow\n");
        // Without a microphone there is no test either.
        has(after(none, "show", 0), "\"No microphone\" 96 65 #46586A", "\"Threshold: -50 dB\"", "\"Noise suppression: OFF\" 174 185 #46586A");
        lacks(after(none, "show", 0), "Detect voice");
    }

    @Test
    void keyButtonsTakeTheNextKeyOrMouseButtonAndEscapeUnbinds() throws Exception {
        String out = run(dir, "", """
                tick
                svc settings
                click Talk
                show
                press X
                click Whisper
                click 100 100 3
                show
                click Talk
                press ESCAPE
                show
                """);
        // A key button waiting for input shows its current key between > and <.
        has(after(out, "show", 0), "\"Talk: > C <\"");
        // The click's button argument 3 shows as Button 4 and is saved as key.mouse.4, one higher,
        // as InputConstants names mouse buttons.
        has(after(out, "show", 1), "\"Talk: X\"", "\"Whisper: Button 4\"");
        // Escape unbinds the listening key and leaves the screen open.
        lacks(after(out, "press ESCAPE", 0), "screen:");
        has(after(out, "show", 2), "\"Talk: None\"");
        has(Files.readString(dir.resolve("options.txt")), "key_key.push_to_talk:key.keyboard.unknown", "key_key.whisper:key.mouse.4");
    }

    @Test
    void slidersStepAndClampAndCyclersWrap() throws Exception {
        String out = run(dir, "", """
                device mic A
                device mic B
                tick
                svc settings
                click 243 93
                show
                drag 240 93 900 93
                show
                drag 240 93 -50 93
                show
                click Mic: Default
                click Mic: A
                click Mic: B
                show
                """);
        // A plain click at x 243 sets 155%, and drags past either end clamp at 300% and 0%.
        has(after(out, "show", 0), "\"Voice volume: 155%\"");
        has(after(out, "show", 1), "\"Voice volume: 300%\"");
        has(after(out, "show", 2), "\"Voice volume: 0%\"");
        // The cycler goes Default, A, B and wraps back to Default, which is saved as an empty
        // microphone value.
        has(after(out, "show", 3), "\"Mic: Default\"");
        has(config(dir), "voice_chat_volume=0.0", "microphone=\n");
    }

    /** The meter shows the loudest of the last twelve levels. */
    @Test
    void micMeterHoldsTheLoudestOfItsWindow() throws Exception {
        // Each run of the template starts the test, feeds one -20 level, then quiet -120 levels
        // for the given tick count, and takes a shot. The later "click Test microphone" stops the
        // first test before the template starts a new one.
        String test = "click Test microphone\nmic -20\ntick\nmic -120\ntick %d\nshot %s\n";
        run(dir, "", "device mic Desk\ntick\nsvc settings\n" + test.formatted(11, dir.resolve("held.png"))
                + "click Test microphone\n" + test.formatted(12, dir.resolve("gone.png")));
        int channel = 0xFF04070A;
        // After -20 plus 11 quiet ticks, the -20 is still among the last twelve levels, so the
        // meter is lit. After 12 quiet ticks it has dropped out, and the meter shows the bare
        // channel colour.
        assertNotEquals(channel, pixel(dir.resolve("held.png"), 340, 69));
        assertEquals(channel, pixel(dir.resolve("gone.png"), 340, 69));
    }
}
