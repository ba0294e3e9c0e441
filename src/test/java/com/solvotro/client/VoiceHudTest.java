/*
 * Checks when the HUD hint is drawn and where the HUD goes with the fishcraft start option, which
 * makes the host supply a wider hotbar and a right-hand panel column.
 */
package com.solvotro.client;

import static com.solvotro.Host.after;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.run;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoiceHudTest {
    private static final String HINT = "\"Hold C to talk\"";

    @TempDir
    Path dir;

    @Test
    void nothingWithIconsHiddenTheGuiHiddenInSpectatorOrOutsideAWorld() throws Exception {
        // show indices: 0 is icons toggled off, 1 is toggled back on, 2 is GUI hidden by F1, 3 is
        // spectator, and 4 is after disconnect. Only 1 may show the hint.
        String out = run(dir, "", """
                tick
                svc main
                click Icons
                press B
                show
                svc main
                click Icons
                press B
                show
                press F1
                show
                press F1
                spectator on
                show
                spectator off
                disconnect
                show
                """);
        lacks(after(out, "show", 0), HINT);
        has(after(out, "show", 1), HINT);
        lacks(after(out, "show", 2), HINT);
        lacks(after(out, "show", 3), HINT);
        lacks(after(out, "show", 4), HINT);
    }

    @Test
    void withFishcraftItsHotbarAndRightColumnPlaceTheHudAndLongGroupsOverflow() throws Exception {
        // Ten joined players plus Player make eleven members, and "+3 more" means eight rows are
        // drawn.
        StringBuilder script = new StringBuilder("group Fish\ningroup Player Fish\n");
        for (int i = 0; i < 10; i++) {
            script.append("join P").append(i).append("\ningroup P").append(i).append(" Fish\n");
        }
        String out = run(dir, "--fishcraft", script + "tick\nshow\n");
        // Compared with the plain layout (352 255, group at y 12), the hint moves 20 px right and
        // 4 px up, and the group block starts at y 46.
        has(after(out, "show", 0), HINT + " 372 251", "\"F\" 348 46", "\"+3 more\"");
    }
}
