/*
 * Uses one panel for two jobs: with no group given it collects a name, an optional password and a
 * group type to create a group; with a group given it asks only for that group's password in order
 * to join it. The two factory methods choose the mode, and creating() drives every branch after
 * that. layout() adds the widgets top to bottom, contentHeight() must reserve the same vertical
 * space, and renderContent() draws labels at matching offsets. Every edit calls refresh(), which
 * enables submit only when valid() passes. Each tick closes the screen once Voice reports the
 * player in a group.
 */
package com.solvotro.client.screen;

import com.solvotro.client.Voice;
import com.solvotro.ui.Cycler;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.PlateButton;

import de.maxhenkel.voicechat.api.Group;
import de.maxhenkel.voicechat.voice.common.ClientGroup;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/** Creating a group, or entering the password to join one. */
@OnlyIn(Dist.CLIENT)
public class GroupFormScreen extends PanelScreen {

    /**
     * The order in which the type cycler steps through the choices.
     */
    private static final List<Group.Type> TYPES = List.of(Group.Type.NORMAL, Group.Type.OPEN, Group.Type.ISOLATED);
    private static final int FIELD = 18;
    private static final int LABEL = 10;

    /**
     * The group being joined; null means create mode.
     */
    @Nullable
    private final ClientGroup joining;

    private EditBox name;
    private EditBox password;
    /**
     * Starts as NORMAL and changes only through the cycler's setter.
     */
    private Group.Type type = Group.Type.NORMAL;
    private PlateButton submit;

    private GroupFormScreen(@Nullable Screen lastScreen, @Nullable ClientGroup joining) {
        super(lastScreen,
                joining == null ? Component.m_237115_("solvotro.group.create") : Component.m_237113_(joining.getName()),
                PANEL_W_NARROW);
        this.joining = joining;
    }

    public static GroupFormScreen create(@Nullable Screen lastScreen) {
        return new GroupFormScreen(lastScreen, null);
    }

    public static GroupFormScreen join(@Nullable Screen lastScreen, ClientGroup group) {
        return new GroupFormScreen(lastScreen, group);
    }

    private boolean creating() {
        return joining == null;
    }

    @Override
    protected int contentHeight(int width) {
        // Must stay in step with layout(). Create mode: 2 * (10 + 18 + 6) = 68, plus WIDGET + 26
        // for the cycler block, plus 4 and the button row's WIDGET. Join mode: 34 + 4 + WIDGET.
        int fields = creating() ? 2 : 1;
        // Each field: its label, the input box and a small gap below it.
        int rows = fields * (LABEL + FIELD + 6);
        if (creating()) {
            rows += WIDGET + 10 + 16;
        }
        return rows + 4 + WIDGET;
    }

    @Override
    protected void layout(int x, int y, int width) {
        if (creating()) {
            // renderContent draws each label in the LABEL space above its box, so y skips that
            // space first.
            y += LABEL;
            name = new EditBox(f_96547_, x, y, width, FIELD, Component.m_237115_("solvotro.group.name"));
            name.m_94199_(Voice.maxGroupNameLength());
            name.m_94151_(s -> refresh());
            m_142416_(name);
            y += FIELD + 6;
        }

        y += LABEL;
        password = new EditBox(f_96547_, x, y, width, FIELD, Component.m_237115_("solvotro.group.password"));
        // Passwords are capped at 32 characters, while the name uses the limit from Voice.
        password.m_94199_(32);
        // The placeholder marks the password optional only when creating, because valid() requires
        // it when joining.
        password.m_257771_(Component.m_237115_(creating() ? "solvotro.group.password.optional" : "solvotro.group.password"));
        password.m_94151_(s -> refresh());
        m_142416_(password);
        y += FIELD + 6;

        if (creating()) {
            // The cycler reads and writes the type field through the supplier and setter, so
            // submit() sees the latest choice.
            m_142416_(new Cycler<>(x, y, width, WIDGET, Component.m_237115_("solvotro.group.type"),
                    TYPES, () -> type, t -> type = t, GroupFormScreen::typeName));
            // Room for the cycler and the type hint drawn below it, up to two lines.
            y += WIDGET + 10 + 16;
        }

        y += 4;
        int col = column(width);
        // Submit and back share one row, each one column wide, separated by GAP.
        submit = new PlateButton(x, y, col, WIDGET,
                Component.m_237115_(creating() ? "solvotro.group.create.confirm" : "solvotro.group.join"),
                b -> submit()).withIcon(0xFF35C08A, 0xFF9BE8C6);
        m_142416_(submit);
        m_142416_(new PlateButton(x + col + GAP, y, col, WIDGET, Component.m_237115_("gui.back"), b -> m_7379_()).subtle());

        // Focus goes to the first field of the current mode. refresh sets submit's initial enabled
        // state, since no edit has fired yet.
        m_264313_(creating() ? name : password);
        refresh();
    }

    private static Component typeName(Group.Type type) {
        if (type == Group.Type.OPEN) {
            return Component.m_237115_("solvotro.group.type.open");
        } else if (type == Group.Type.ISOLATED) {
            return Component.m_237115_("solvotro.group.type.isolated");
        }
        return Component.m_237115_("solvotro.group.type.normal");
    }

    private static Component typeHint(Group.Type type) {
        if (type == Group.Type.OPEN) {
            return Component.m_237115_("solvotro.group.type.open.hint");
        } else if (type == Group.Type.ISOLATED) {
            return Component.m_237115_("solvotro.group.type.isolated.hint");
        }
        return Component.m_237115_("solvotro.group.type.normal.hint");
    }

    /**
     * Create mode needs a trimmed, non-empty name that Voice accepts. Join mode needs any
     * non-empty password, untrimmed.
     */
    private boolean valid() {
        if (creating()) {
            String n = name.m_94155_().trim();
            return !n.isEmpty() && Voice.validGroupName(n);
        }
        return !password.m_94155_().isEmpty();
    }

    private void refresh() {
        // submit is null until layout() creates it; an edit before then only skips the update.
        if (submit != null) {
            submit.f_93623_ = valid();
        }
    }

    private void submit() {
        // Checked again here because Enter reaches submit() directly, not through the possibly
        // disabled button.
        if (!valid()) {
            return;
        }
        // An empty password is sent as null. The name is sent trimmed, matching what valid()
        // checked.
        String pw = password.m_94155_().isEmpty() ? null : password.m_94155_();
        if (creating()) {
            Voice.createGroup(name.m_94155_().trim(), pw, type);
        } else {
            Voice.joinGroup(joining.getId(), pw);
        }
        // The screen closes as soon as the request is sent, whether or not it succeeds.
        m_7379_();
    }

    @Override
    protected void renderContent(GuiGraphics graphics, int x, int y, int width, int mouseX, int mouseY) {
        if (creating()) {
            Layout.tracked(graphics, f_96547_, Component.m_237115_("solvotro.group.name"), x, y, width, Ink.TEXT_FAINT, 1);
            // These offsets mirror layout(): label, box, gap.
            y += LABEL + FIELD + 6;
        }
        Layout.tracked(graphics, f_96547_, Component.m_237115_("solvotro.group.password"), x, y, width, Ink.TEXT_FAINT, 1);
        y += LABEL + FIELD + 6;

        if (creating()) {
            // The hint sits 4 pixels below the cycler and wraps to at most two lines, inside the
            // 10 + 16 pixels layout() reserves.
            Layout.drawWrapped(graphics, f_96547_, typeHint(type), x + 2, y + WIDGET + 4, width - 4, 2, Ink.TEXT_FAINT);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Both Enter keys are consumed even when the form is invalid; submit() then does nothing.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            submit();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public void m_86600_() {
        // name exists only in create mode, but password is built in both modes and needs no check.
        if (name != null) {
            name.m_94120_();
        }
        password.m_94120_();

        // Close once we are in a group.
        if (Voice.ownGroup() != null) {
            m_7379_();
        }
    }
}
