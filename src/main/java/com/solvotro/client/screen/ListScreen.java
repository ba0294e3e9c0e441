/*
 * Lays out a fixed-height scrolling list with a footer, for subclasses that supply rows through
 * rowCount, renderRow, rowClicked and emptyText. layout records the list box and places the
 * footer: either Done alone and centred, or extraButton in the left column with Done on the right.
 * The scroll offset is in pixels. renderContent clamps it, draws the visible rows between
 * m_280588_ and m_280618_, and adds a proportional scrollbar. The wheel and click handlers map the
 * cursor to a row through rowAt. The list box fields are set only by layout, so layout must run
 * before rendering or input.
 */
package com.solvotro.client.screen;

import com.solvotro.ui.Ink;
import com.solvotro.ui.PlateButton;
import com.solvotro.ui.Surface;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** A panel with a scrollable list and an optional action button beside Done. */
@OnlyIn(Dist.CLIENT)
public abstract class ListScreen extends PanelScreen {
	/**
	 * Rows advance 22 pixels but are drawn 2 pixels shorter, leaving a gap between them.
	 */
	protected static final int ROW_H = 22;
	private static final int VISIBLE = 7;
	private static final int BAR = 5;

	private int listX;
	private int listY;
	private int listW;
	private int listH;
	protected int scroll;

	protected ListScreen(@Nullable Screen lastScreen, Component title) {
		super(lastScreen, title, PANEL_W);
	}

	protected abstract int rowCount();

	protected abstract void renderRow(GuiGraphics g, int index, int x, int y, int width, int height, boolean hovered);

	protected abstract void rowClicked(int index, int button);

	protected abstract Component emptyText();

	/** The button in the footer beside Done, or null to centre Done alone. */
	@Nullable
	protected PlateButton extraButton() {
		return null;
	}

	@Override
	protected int contentHeight(int width) {
		// Seven rows plus 4 pixels of padding for the list box, then 24 for the footer: 7 * 22 + 4
		// + 24 = 182.
		return VISIBLE * ROW_H + 4 + 24;
	}

	@Override
	protected void layout(int x, int y, int width) {
		listX = x;
		listY = y;
		listW = width;
		listH = VISIBLE * ROW_H + 4;

		y += listH + 4;
		PlateButton extra = extraButton();
		int col = column(width);
		if (extra != null) {
			// The subclass's button is moved and resized into the left column, overriding the
			// position and width it was built with.
			extra.m_252865_(x);
			extra.m_253211_(y);
			extra.m_93674_(col);
			m_142416_(extra);
			m_142416_(new PlateButton(x + col + GAP, y, col, WIDGET, CommonComponents.f_130655_, b -> m_7379_()).noIcon());
		} else {
			m_142416_(new PlateButton(x + width / 2 - 75, y, 150, WIDGET, CommonComponents.f_130655_, b -> m_7379_()).noIcon());
		}
	}

	private int maxScroll() {
		// Pixels of rows beyond the 154-pixel inner height. Ten rows give 220 - 154 = 66; seven or
		// fewer give 0, and no scrollbar is drawn.
		return Math.max(0, rowCount() * ROW_H - (listH - 4));
	}

	/** The row width, narrowed when a scrollbar steals the gutter. */
	protected int rowWidth() {
		// Removes the 2-pixel inset on each side and, when the list can scroll, the 5-pixel bar
		// plus a 2-pixel gap.
		return listW - 4 - (maxScroll() > 0 ? BAR + 2 : 0);
	}

	protected int rowLeft() {
		return listX + 2;
	}

	/** The list row under the cursor, or -1. */
	protected int rowAt(double mouseX, double mouseY) {
		if (mouseX < rowLeft() || mouseX > rowLeft() + rowWidth()
				|| mouseY < listY + 2 || mouseY > listY + listH - 2) {
			return -1;
		}
		// The scroll offset is added before dividing, so the index counts from the first row. With
		// the cursor 30 pixels below the inner top and scroll 66, (30 + 66) / 22 = 4.
		int index = (int) ((mouseY - listY - 2 + scroll) / ROW_H);
		return index >= 0 && index < rowCount() ? index : -1;
	}

	@Override
	protected void renderContent(GuiGraphics g, int x, int y, int width, int mouseX, int mouseY) {
		// Clamped every frame, so a smaller rowCount never leaves the list scrolled past its end.
		scroll = Mth.m_14045_(scroll, 0, maxScroll());
		Surface.well(g, listX, listY, listW, listH);

		int count = rowCount();
		if (count == 0) {
			Surface.empty(g, f_96547_, emptyText(), listX, listY, listW, listH);
			return;
		}

		int hovered = rowAt(mouseX, mouseY);
		g.m_280588_(listX + 1, listY + 2, listX + listW - 1, listY + listH - 2);
		for (int i = 0; i < count; i++) {
			int ry = listY + 2 + i * ROW_H - scroll;
			// Rows entirely outside the box are skipped. Partly visible rows are drawn and cut to
			// the region set just above.
			if (ry + ROW_H < listY || ry > listY + listH) {
				continue;
			}
			renderRow(g, i, rowLeft(), ry, rowWidth(), ROW_H - 2, hovered == i);
		}
		g.m_280618_();

		int max = maxScroll();
		if (max > 0) {
			int trackX = listX + listW - 2 - BAR;
			int trackTop = listY + 2;
			int trackH = listH - 4;
			g.m_280509_(trackX, trackTop, trackX + BAR, trackTop + trackH, Ink.INK_950);
			// The thumb's share of the track equals the visible share of the rows, with a minimum
			// of 10. For 10 rows this is 154 * 154 / 220 = 107.
			int thumbH = Math.max(10, trackH * trackH / (count * ROW_H));
			// The free track length is scaled by scroll / max. At scroll 33 of 66, half of 154 -
			// 107 = 47 is 23.5, which rounds to 24.
			int thumbY = trackTop + Math.round((trackH - thumbH) * (scroll / (float) max));
			Surface.plate(g, trackX, thumbY, BAR, thumbH, Ink.INK_400);
		}
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (maxScroll() > 0) {
			// One wheel notch moves one row. The event is consumed only when the list can scroll.
			scroll = Mth.m_14045_(scroll - (int) (delta * ROW_H), 0, maxScroll());
			return true;
		}
		return super.m_6050_(mouseX, mouseY, delta);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		int index = rowAt(mouseX, mouseY);
		// A click on a row is consumed here; clicks elsewhere fall through to the footer buttons.
		if (index >= 0) {
			rowClicked(index, button);
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}
}
