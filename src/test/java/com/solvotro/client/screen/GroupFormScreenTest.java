/*
 * Covers the group form. Create stays greyed until the name is valid, and a long name is capped
 * while typing and trimmed on creation. Join needs the right password, and any open form gives way
 * to GroupsScreen once the player is put in a group.
 */
package com.solvotro.client.screen;

import static com.solvotro.Host.after;
import static com.solvotro.Host.has;
import static com.solvotro.Host.lacks;
import static com.solvotro.Host.run;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GroupFormScreenTest {
    @TempDir
    Path dir;

    @Test
    void createNeedsAValidNameWhichIsCappedAndTrimmed() throws Exception {
        // "Fish & Chips" leaves Create greyed, as does the empty name. The second name is a space
        // plus 26 letters.
        String out = run(dir, "", """
                tick
                svc join
                click Create
                show
                type Fish & Chips
                show
                press ENTER
                click Back
                click Create
                type  ABCDEFGHIJKLMNOPQRSTUVWXYZ
                show
                click Create group
                svc join
                show
                """);
        // #46586A is the greyed Create; 436 expects #CEDAE3 once the name is valid.
        has(after(out, "show", 0), "\"Create group\" 148 198 #46586A");
        has(after(out, "show", 1), "\"Create group\" 148 198 #46586A");
        // Enter is taken, but an invalid form sends nothing and stays open.
        lacks(after(out, "press ENTER", 0), "screen:");
        // The field keeps 24 characters: the space plus A to W (23 letters).
        has(after(out, "show", 2), "\" ABCDEFGHIJKLMNOPQRSTUVW", "\"Create group\" 148 198 #CEDAE3");
        // The created group's name has the leading space trimmed.
        has(after(out, "show", 3), "\"ABCDEFGHIJKLMNOPQRSTUVW\" 98 60");
    }

    @Test
    void joinNeedsThePasswordAndAnyFormClosesOnceInAGroup() throws Exception {
        // The form is open when Player is put in Fish, and the next tick, index 1, returns to
        // GroupsScreen. Player is then taken out of the group, and the click on y 62 hits Crabs,
        // the first row by name.
        String out = run(dir, "", """
                group Crabs password pw
                group Fish
                tick
                svc join
                click Create
                ingroup Player Fish
                tick
                ingroup Player
                click 200 62
                show
                type nope
                press ENTER
                tick
                click 200 62
                type pw
                click Join
                tick
                """);
        has(after(out, "tick", 1), "screen: com.solvotro.client.screen.GroupsScreen");
        has(after(out, "show", 0), "\"Join\" 170 158 #46586A");
        // The wrong password gets a refusal and no screen change on tick 2. The right one opens
        // GroupScreen on tick 3.
        has(after(out, "press ENTER", 0), "wrong password for group Crabs");
        lacks(after(out, "tick", 2), "screen:");
        has(after(out, "tick", 3), "screen: com.solvotro.client.screen.GroupScreen");
    }
}
