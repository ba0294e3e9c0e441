package com.solvotro.client.screen;

import com.solvotro.ui.Ink;
import com.solvotro.ui.Surface;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Every SolvoTro screen is a {@link Surface panel} floating over the world: content first, then
 * widgets, all laid out inside one bounds box computed in {@link #m_7856_()}.
 *
 * <p>Subclasses give the content height as a function of the usable width.
 */
@OnlyIn(Dist.CLIENT)
public abstract class PanelScreen extends Screen {
	protected static final int PAD = 8;
	protected static final int ROW = 24;
	protected static final int WIDGET = 20;
	protected static final int GAP = 8;
	protected static final int HEADER = 16;

	/** The default panel width. */
	protected static final int PANEL_W = 320;
	/** A narrower panel width. */
	protected static final int PANEL_W_NARROW = 240;

	@Nullable
	protected final Screen lastScreen;

	/** The wash colour of the scrim and the title section. */
	protected int tint = Ink.SEA;

	protected int panelX;
	protected int panelY;
	protected int panelW;
	protected int panelH;

	private final int preferredWidth;

	protected PanelScreen(@Nullable Screen lastScreen, Component title, int preferredWidth) {
		super(title);
		this.lastScreen = lastScreen;
		this.preferredWidth = preferredWidth;
	}

	/** The height the body needs at the given content width. */
	protected abstract int contentHeight(int contentWidth);

	/** Place widgets at {@code y}, the top of the body. {@code contentWidth} is the usable width. */
	protected abstract void layout(int x, int y, int contentWidth);

	/** Everything that is not a widget. */
	protected void renderContent(GuiGraphics g, int x, int y, int contentWidth, int mouseX, int mouseY) {
	}

	/** Two button columns fill the body with a gap between them. */
	protected final int column(int contentWidth) {
		// Example: a 304-pixel body gives two 148-pixel columns, with the right one starting 156
		// pixels in.
		return (contentWidth - GAP) / 2;
	}

	@Override
	protected void m_7856_() {
		// Width is clamped to preferredWidth and to the screen width minus 16, but never below
		// 176. On a 200-wide screen a 320 panel shrinks to 184.
		panelW = Math.max(176, Math.min(preferredWidth, f_96543_ - 16));
		int inner = panelW - 2 * PAD;
		// Padding and the title header surround the body.
		panelH = PAD + HEADER + contentHeight(inner) + PAD;
		panelX = f_96543_ / 2 - panelW / 2;
		// The panel is centred but kept no higher than PAD + HEADER. It is then pulled up so its
		// bottom stays 4 pixels above the screen edge, never above y = 2. A 260-high panel on a
		// 240-high screen sits at 2 and runs past the bottom.
		int centred = Math.max(PAD + HEADER, (f_96544_ - panelH) / 2);
		panelY = Math.max(2, Math.min(centred, Math.max(2, f_96544_ - panelH - 4)));
		layout(panelX + PAD, panelY + PAD + HEADER, inner);
	}

	@Override
	public void m_280273_(GuiGraphics g) {
		Surface.scrim(g, f_96543_, f_96544_, tint);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		m_280273_(g);
		Surface.panel(g, panelX, panelY, panelW, panelH);

		Surface.section(g, f_96547_, f_96539_, panelX + PAD, panelY + PAD + 1, panelW - 2 * PAD, tint);
		renderContent(g, panelX + PAD, panelY + PAD + HEADER, panelW - 2 * PAD, mouseX, mouseY);

		// Widgets are drawn last, on top of the panel and content.
		super.m_88315_(g, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7379_() {
		// lastScreen may be null.
		if (f_96541_ != null) {
			f_96541_.m_91152_(lastScreen);
		}
	}

	protected static boolean isKey(KeyMapping mapping, int keyCode, int scanCode) {
		return mapping.m_90832_(keyCode, scanCode);
	}
}
