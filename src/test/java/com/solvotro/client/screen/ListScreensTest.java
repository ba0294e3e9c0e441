/*
 * Covers the scrolling lists shared by the groups and volumes screens: scroll, hit-testing by row,
 * empty-list text, and the per-player volume slider's snapping, clamp and saving.
 */
package com.solvotro.client.screen;

import static com.solvotro.Host.after;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.run;

import java.nio.file.Files;
import java.nio.file.Path;

import com.solvotro.Host;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListScreensTest {
    @TempDir
    Path dir;

    @Test
    void longListsScrollAndAClickHitsTheRowUnderTheCursor() throws Exception {
        StringBuilder script = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            script.append("group G").append(i).append('\n');
        }
        // Ten groups are too many for the view. Scrolling -3 at y 100 puts G3 in the top row, y
        // 60, so a click on y 62 joins G3, as the hub's button then shows.
        String out = run(dir, "", script + "tick\nsvc join\nscroll 200 100 -3\nshow\nclick 200 62\ntick\nsvc main\nshow\n");
        lacks(after(out, "show", 0), "\"G0\"", "\"G2\"");
        has(after(out, "show", 0), "\"G3\" 98 60", "\"G9\"");
        has(after(out, "show", 1), "\"Group: G3\"");
    }

    @Test
    void shortListsStayPutEmptyListsSaySoAndClicksBelowTheRowsMissThem() throws Exception {
        String out = run(dir, "", """
                svc volumes
                show
                svc join
                show
                join Bob
                group Fish
                svc volumes
                scroll 200 62 -1
                show
                svc join
                click 200 150
                tick
                """);
        has(after(out, "show", 0), "\"Nobody else is here\"");
        has(after(out, "show", 1), "\"No groups yet. Create one!\"");
        // A single row does not move when scrolled, so Bob stays at y 60.
        has(after(out, "show", 2), "\"Bob\" 104 60");
        // y 150 is below Fish, the only group row, so the click joins nothing and no screen opens
        // on the tick.
        lacks(after(out, "tick", 0), "screen:");
    }

    @Test
    void volumeSlidersSnapToFivePercentClampAtFourHundredAndSaveOnRelease() throws Exception {
        // x 300 gives 145% where 300.5 gave 150% in JobsTest, so values snap to 5 steps. Dragging
        // to x 900 stops at 400%, saved as 4.0.
        String out = run(dir, "", "join Bob\nsvc volumes\ndrag 300 62 300 62\nshow\ndrag 300 62 900 62\nshow\n");
        has(after(out, "show", 0), "\"145%\"");
        has(after(out, "show", 1), "\"400%\"");
        has(Files.readString(dir.resolve("config/voicechat/voicechat-volumes.properties")), Host.uuid("Bob") + "=4.0");
    }
}
