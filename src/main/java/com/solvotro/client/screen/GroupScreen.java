/*
 * Lists the members of the player's own group, with the player moved to the top, a speaking dot on
 * each row, and chips marking the player or members who are off or gone. The member list loads in
 * the constructor and reloads every tenth player tick; if the group disappears, the screen returns
 * to the previous one. The extra button leaves the group and goes back at once. ListScreen calls
 * renderRow and rowClicked with an index into the current list.
 */
package com.solvotro.client.screen;

import com.solvotro.client.Voice;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.PlateButton;
import com.solvotro.ui.Surface;

import de.maxhenkel.voicechat.voice.common.ClientGroup;
import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Your group: who is in it, who is talking, and the way out. */
@OnlyIn(Dist.CLIENT)
public class GroupScreen extends ListScreen {

    /**
     * Starts empty so the list is never null before reload() replaces it.
     */
    private List<PlayerState> members = List.of();

    public GroupScreen(@Nullable Screen lastScreen) {
        // The title is read once, at construction.
        super(lastScreen, title());
        reload();
    }

    private static Component title() {
        ClientGroup group = Voice.ownGroup();
        return group != null ? Component.m_237113_(group.getName()) : Component.m_237115_("solvotro.groups");
    }

    private void reload() {
        UUID groupId = Voice.ownGroupId();
        // With no group the list is empty, and the loop below finds nothing to move.
        this.members = groupId == null ? List.of() : Voice.members(groupId);

        // Put ourselves first.
        UUID self = Voice.ownId();
        // Moves the first entry with the own UUID to index 0 and keeps everyone else in order; [A,
        // me, B] becomes [me, A, B].
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getUuid().equals(self)) {
                PlayerState me = members.remove(i);
                members.add(0, me);
                break;
            }
        }
    }

    @Override
    protected int rowCount() {
        return members.size();
    }

    @Override
    protected Component emptyText() {
        return Component.m_237115_("solvotro.group.alone");
    }

    @Override
    protected PlateButton extraButton() {
        return new PlateButton(0, 0, 150, WIDGET, Component.m_237115_("solvotro.group.leave"), b -> {
            Voice.leaveGroup();
            // Goes back immediately rather than waiting for m_86600_ to notice the group is gone.
            f_96541_.m_91152_(lastScreen);
        }).withIcon(0xFFE3654F, 0xFFB84A38).tinted(Ink.BAD);
    }

    @Override
    protected void renderRow(GuiGraphics graphics, int index, int x, int y, int width, int height, boolean hovered) {
        PlayerState member = members.get(index);
        boolean me = member.getUuid().equals(Voice.ownId());
        // The own speaking state comes from the local check; other members use the per-player one.
        boolean speaking = me ? Voice.talking() : Voice.talking(member.getUuid());
        boolean off = !me && (member.isDisabled() || member.isDisconnected());

        // Speaking indicator ahead of the name.
        graphics.m_280509_(x + 6, y + height / 2 - 1, x + 9, y + height / 2 + 2,
                speaking ? Ink.SEA : off ? Ink.INK_400 : Ink.INK_300);
        if (speaking) {
            graphics.m_280509_(x + 5, y + height / 2 - 2, x + 10, y + height / 2 + 3, Ink.alpha(Ink.SEA, 0.30F));
        }

        // Chips are placed right to left: each chipRight result plus a 6-pixel gap comes off
        // right, and the name gets whatever width is left.
        int right = x + width - 8;
        if (off) {
            // Disconnected takes precedence over disabled when choosing the chip text.
            right -= Surface.chipRight(graphics, f_96547_,
                    Component.m_237115_(member.isDisconnected() ? "solvotro.member.gone" : "solvotro.member.off"),
                    right, y + (height - 12) / 2, Ink.solid(Ink.TEXT_FAINT)) + 6;
        } else if (me) {
            right -= Surface.chipRight(graphics, f_96547_, Component.m_237115_("solvotro.member.you"),
                    right, y + (height - 12) / 2, Ink.SEA) + 6;
        }

        // For the name colour, off beats speaking, and speaking beats the soft idle colour.
        Layout.drawLeft(graphics, f_96547_, Component.m_237113_(member.getName()),
                x + 14, y + (height - 8) / 2, right - x - 14,
                off ? Ink.TEXT_OFF : speaking ? Ink.TEXT : Ink.TEXT_SOFT);
    }

    @Override
    protected void rowClicked(int index, int button) {
        // Rows do nothing when clicked.
    }

    public void m_86600_() {
        // Losing the group by any route sends the player back.
        if (Voice.ownGroupId() == null) {
            f_96541_.m_91152_(lastScreen);
            return;
        }
        // Reloads every tenth tick of the player's tick count rather than every tick.
        if (f_96541_.f_91074_ != null && f_96541_.f_91074_.f_19797_ % 10 == 0) {
            reload();
        }
    }
}
