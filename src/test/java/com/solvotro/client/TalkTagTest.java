/*
 * Covers when a talk tag is drawn, and how. Far players get none, sneaking ones lose the
 * see-through pass, and whispering ones are drawn with two alpha values. Turning icons off from
 * the hub removes every tag.
 */
package com.solvotro.client;

import static com.solvotro.Host.after;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.run;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TalkTagTest {
    @TempDir
    Path dir;

    @Test
    void farPlayersAndHiddenIconsGetNothingWhispersAreFainterAndSneakersLoseTheSeeThroughPass() throws Exception {
        String out = run(dir, "", """
                join Far far
                join Sneak sneaking
                join Whis
                talk Far
                talk Sneak
                whisper Whis
                tick
                tags
                svc main
                click Icons
                press B
                tags
                """);
        String tags = after(out, "tags", 0);
        has(tags, "Far: nothing", "Sneak: text(solvotro:textures/talk.png)", "Whis: text_see_through(solvotro:textures/talk.png)");
        // Only the text after "Whis:" is searched, so the two alphas must belong to the
        // whisperer's passes.
        has(tags.substring(tags.indexOf("Whis:")), "alpha 67;", "alpha 191");
        lacks(tags.substring(tags.indexOf("Sneak:"), tags.indexOf("Whis:")), "see_through");
        // The second tags follows Icons being clicked and the hub closed with B, and no player
        // gets a tag.
        has(after(out, "tags", 1), "Sneak: nothing", "Whis: nothing");
    }
}
