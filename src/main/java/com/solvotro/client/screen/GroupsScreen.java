/*
 * Lists the available groups. Each row shows a lock when the group has a password, a member-count
 * chip, a chip for non-normal types, and the name in the remaining width. Clicking a row joins an
 * unprotected group directly or opens the password form for a protected one. The extra button
 * opens the create form with this screen as its parent. Once the player is in a group, the tick
 * handler replaces this screen with GroupScreen, so a successful join or create lands there.
 */
package com.solvotro.client.screen;

import com.solvotro.client.Voice;
import com.solvotro.ui.Glyphs;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.PlateButton;
import com.solvotro.ui.Surface;

import de.maxhenkel.voicechat.api.Group;
import de.maxhenkel.voicechat.voice.common.ClientGroup;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** The existing groups, and a way to join one or start another. */
@OnlyIn(Dist.CLIENT)
public class GroupsScreen extends ListScreen {

    /**
     * A snapshot taken at construction and refreshed every tenth tick in m_86600_.
     */
    private List<ClientGroup> groups;

    public GroupsScreen(@Nullable Screen lastScreen) {
        super(lastScreen, Component.m_237115_("solvotro.groups"));
        // Snapshot at construction; later changes appear at the next tenth tick.
        this.groups = Voice.groups();
    }

    @Override
    protected int rowCount() {
        return groups.size();
    }

    @Override
    protected Component emptyText() {
        return Component.m_237115_("solvotro.groups.empty");
    }

    @Override
    protected PlateButton extraButton() {
        return new PlateButton(0, 0, 150, WIDGET, Component.m_237115_("solvotro.group.create"),
                b -> f_96541_.m_91152_(GroupFormScreen.create(this))).withIcon(0xFF35C08A, 0xFF9BE8C6);
    }

    @Override
    protected void renderRow(GuiGraphics graphics, int index, int x, int y, int width, int height, boolean hovered) {
        ClientGroup group = groups.get(index);
        Surface.card(graphics, x, y, width, height, Ink.SEA, hovered ? 1F : 0F);

        int textX = x + 8;
        // The lock takes 9 pixels, so the name starts after it.
        if (group.hasPassword()) {
            Glyphs.lock(graphics, textX, y + (height - 7) / 2, Ink.solid(Ink.TEXT_SOFT));
            textX += 9;
        }

        int right = x + width - 8;
        // The member-count chip goes at the right edge, and any type chip goes to its left.
        right -= Surface.chipRight(graphics, f_96547_,
                Component.m_237110_("solvotro.group.members", Voice.memberCount(group.getId())),
                right, y + (height - 12) / 2, Ink.INK_200) + 6;

        Group.Type type = group.getType();
        // Normal groups get no type chip; any other type is shown as open or, failing that,
        // isolated.
        if (type != Group.Type.NORMAL) {
            boolean open = type == Group.Type.OPEN;
            right -= Surface.chipRight(graphics, f_96547_,
                    Component.m_237115_(open ? "solvotro.group.type.open" : "solvotro.group.type.isolated"),
                    right, y + (height - 12) / 2, open ? Ink.GOOD : Ink.ROYAL) + 6;
        }

        Layout.drawLeft(graphics, f_96547_, Component.m_237113_(group.getName()),
                textX, y + (height - 8) / 2, right - textX,
                hovered ? Ink.TEXT : Ink.TEXT_SOFT);
    }

    @Override
    protected void rowClicked(int index, int button) {
        ClientGroup group = groups.get(index);
        if (group.hasPassword()) {
            // Password-protected groups ask for the password first.
            f_96541_.m_91152_(GroupFormScreen.join(this, group));
        } else {
            // Joins with no password. The switch to GroupScreen happens on a later tick, once
            // Voice reports the group.
            Voice.joinGroup(group.getId(), null);
        }
    }

    public void m_86600_() {
        // Once in a group, show that group instead.
        if (Voice.ownGroup() != null) {
            // The new GroupScreen gets this screen's parent, so going back from it skips this
            // list.
            f_96541_.m_91152_(new GroupScreen(lastScreen));
            return;
        }
        // Refreshes the group list every tenth tick of the player's tick count.
        if (f_96541_.f_91074_ != null && f_96541_.f_91074_.f_19797_ % 10 == 0) {
            this.groups = Voice.groups();
        }
    }
}
