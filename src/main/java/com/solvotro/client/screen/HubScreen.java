/*
 * Builds the main voice panel: a status line with a microphone glyph, three rows of paired
 * controls and a centred Done button. layout places the widgets in two columns and ends with
 * refresh. m_86600_ calls refresh again, so enabled flags, the group label and the toggles follow
 * Voice's current state. renderContent picks one status message from Voice in priority order,
 * draws it above a rule, and shows a hint when the mic toggle is hovered while inactive. The menu
 * key closes the screen back to lastScreen through m_7379_.
 */
package com.solvotro.client.screen;

import com.solvotro.client.Voice;
import com.solvotro.ui.Glyphs;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.PlateButton;
import com.solvotro.ui.Surface;
import com.solvotro.ui.Toggle;

import de.maxhenkel.voicechat.voice.common.ClientGroup;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** The hub screen: mic and sound toggles, groups, volumes, settings and the icon toggle. */
@OnlyIn(Dist.CLIENT)
public class HubScreen extends PanelScreen {
	/**
	 * Height reserved for the status line; the rule sits 6 pixels above its bottom, and the first
	 * widget row starts below it.
	 */
	private static final int STATUS = 22;

	private Toggle mic;
	private Toggle sound;
	private Toggle icons;
	private PlateButton group;

	public HubScreen(@Nullable Screen lastScreen) {
		super(lastScreen, Component.m_237115_("solvotro.title"), PANEL_W);
	}

	@Override
	protected int contentHeight(int width) {
		// Status strip, two row steps, a 28-pixel step before Done, then Done's own height: 22 +
		// 24 + 24 + 28 + 20 = 118.
		return STATUS + ROW + ROW + 28 + WIDGET;
	}

	@Override
	protected void layout(int x, int y, int width) {
		// With the default 320 panel the body is 304 wide, so col is (304 - 8) / 2 = 148 and the
		// right column starts at x + 156.
		int col = column(width);
		int right = x + col + GAP;

		y += STATUS;
		// Each toggle shows the inverse of a negative Voice flag: the mic is on when not muted,
		// and switching it on clears the mute. Sound and icons work the same way.
		mic = new Toggle(x, y, col, WIDGET, Component.m_237115_("solvotro.mic"), () -> !Voice.muted(), on -> Voice.setMuted(!on));
		m_142416_(mic);
		sound = new Toggle(right, y, col, WIDGET, Component.m_237115_("solvotro.sound"), () -> !Voice.disabled(), on -> Voice.setDisabled(!on));
		m_142416_(sound);

		y += ROW;
		// Kept in a field so refresh can swap its label between the current group's name and the
		// plain groups label.
		group = new PlateButton(x, y, col, WIDGET, groupLabel(), b -> openGroup()).withIcon(0xFF35C08A, 0xFF9BE8C6);
		m_142416_(group);
		m_142416_(new PlateButton(right, y, col, WIDGET, Component.m_237115_("solvotro.volumes"),
				b -> f_96541_.m_91152_(new VolumesScreen(this))).withIcon(0xFF37D6E0, 0xFFB6F4FA));

		y += ROW;
		m_142416_(new PlateButton(x, y, col, WIDGET, Component.m_237115_("solvotro.settings"),
				b -> f_96541_.m_91152_(new SettingsScreen(this))).withIcon(0xFF2790B4, Ink.SEA));
		icons = new Toggle(right, y, col, WIDGET, Component.m_237115_("solvotro.icons"), () -> !Voice.hidden(), on -> Voice.setHidden(!on));
		m_142416_(icons);

		y += 28;
		// Done is 150 wide and centred on the body; m_7379_ returns to lastScreen.
		m_142416_(new PlateButton(x + width / 2 - 75, y, 150, WIDGET, CommonComponents.f_130655_, b -> m_7379_()).noIcon());

		// Run here so the new widgets have the right enabled state and labels before the first
		// tick.
		refresh();
	}

	private Component groupLabel() {
		ClientGroup own = Voice.ownGroup();
		return own != null ? Component.m_237110_("solvotro.group.current", own.getName())
				: Component.m_237115_("solvotro.groups");
	}

	private void openGroup() {
		// A member of a group goes straight to that group's screen; otherwise the list of groups
		// opens. Both get this screen to return to.
		f_96541_.m_91152_(Voice.ownGroup() != null ? new GroupScreen(this) : new GroupsScreen(this));
	}

	private void refresh() {
		// In push-to-talk mode the mic toggle is inactive; renderContent then shows a hint when it
		// is hovered.
		mic.f_93623_ = !Voice.pushToTalk();
		sound.f_93623_ = Voice.canEnable();
		group.f_93623_ = Voice.groupsEnabled();
		group.m_93666_(groupLabel());
		mic.refresh();
		sound.refresh();
		icons.refresh();
	}

	@Override
	public void m_86600_() {
		refresh();
	}

	@Override
	protected void renderContent(GuiGraphics g, int x, int y, int width, int mouseX, int mouseY) {
		boolean struck = false;
		Component state;
		int colour;
		// Only the first matching state is shown. A disconnected and muted client reads
		// unavailable, unless Voice.settling() holds, in which case the later checks decide.
		if (Voice.disconnected() && !Voice.settling()) {
			state = Component.m_237115_("solvotro.state.unavailable");
			colour = Ink.TEXT_FAINT;
			struck = true;
		} else if (Voice.disabled()) {
			state = Component.m_237115_("solvotro.state.disabled");
			colour = 0xF0737F;
			struck = true;
		} else if (Voice.pushToTalk()) {
			// An unbound push-to-talk key gets its own amber warning; otherwise the key's name
			// appears in normal text.
			boolean unbound = Voice.pttKey().m_90862_();
			state = unbound ? Component.m_237115_("solvotro.state.ptt_unbound")
					: Component.m_237110_("solvotro.state.ptt", Voice.pttKey().m_90863_());
			colour = unbound ? 0xF2B457 : Ink.TEXT;
		} else if (Voice.muted()) {
			state = Component.m_237115_("solvotro.state.muted");
			colour = 0xF0737F;
			struck = true;
		} else {
			state = Component.m_237115_("solvotro.state.voice");
			colour = Ink.TEXT;
		}

		// The glyph is either fully lit or unlit. A struck state overrides talking and uses the
		// faint colour.
		float lit = Voice.talking() ? 1f : 0f;
		int glyph = struck ? Ink.solid(Ink.TEXT_FAINT)
				: lit > 0f ? Ink.SEA : Ink.solid(Ink.TEXT_SOFT);
		Glyphs.microphone(g, x + 2, y + 2, glyph, struck, lit);
		Layout.drawLeft(g, f_96547_, state, x + 16, y + 3, width - 16, colour);

		Surface.rule(g, x, y + STATUS - 6, width);

		if (mic.m_198029_() && !mic.f_93623_) {
			g.m_280557_(f_96547_, Component.m_237115_("solvotro.mic.ptt_hint"), mouseX, mouseY);
		}
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// The key that opens the menu also closes it, and the press is consumed rather than passed
		// to super.
		if (isKey(Voice.menuKey(), keyCode, scanCode)) {
			m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}
}
