/*
 * A full-width button that starts and stops the microphone test on a MicMeter and draws the
 * meter's level bar in its right half. A click calls meter.toggle, and each render reads
 * meter.running() to choose the plate colour, keyline and start/stop label. The widget is active
 * only if the meter reported itself available at construction. Otherwise it shows the unavailable
 * label and never highlights.
 */
package com.solvotro.client.screen;

import com.solvotro.client.MicMeter;
import com.solvotro.client.Voice;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.Surface;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The start/stop control for the microphone test, with the level meter drawn in its right half.
 */
@OnlyIn(Dist.CLIENT)
public class MicTestWidget extends AbstractWidget {
	private static final Component START = Component.m_237115_("solvotro.test.start");
	private static final Component STOP = Component.m_237115_("solvotro.test.stop");
	private static final Component UNAVAILABLE = Component.m_237115_("solvotro.test.unavailable");

	private final MicMeter meter;

	public MicTestWidget(int x, int y, int width, int height, MicMeter meter) {
		super(x, y, width, height, START);
		this.meter = meter;
		// Availability is read once here and never rechecked for this widget.
		f_93623_ = meter.available();
	}

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		meter.toggle();
	}

	@Override
	protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		int x = m_252754_();
		int y = m_252907_();
		int w = f_93618_;
		int h = f_93619_;

		boolean running = meter.running();
		// Hover highlighting requires the widget to be active, so an inactive one never looks
		// hoverable.
		boolean lit = m_198029_() && f_93623_;

		g.m_286007_(() -> {
			if (f_93623_) {
				Surface.shadow(g, x, y, w, h, 1);
			}
			Surface.plate(g, x, y, w, h, running ? Ink.mix(Ink.RAISED, Ink.deep(Ink.SEA), 0.5f)
					: lit ? Ink.RAISED_HOVER : Ink.RAISED);
			Surface.keyline(g, x, y, w, h,
					!f_93623_ ? Ink.LINE_SOFT
							: running || lit ? Ink.alpha(Ink.SEA, 0.8f) : Ink.LINE);
			g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, Ink.BEVEL);
		});

		Component text = !f_93623_ ? UNAVAILABLE : running ? STOP : START;
		int colour = !f_93623_ ? Ink.TEXT_OFF : running ? 0x6FD0DD : lit ? Ink.TEXT : Ink.TEXT_SOFT;
		// The label gets the left half minus 8-pixel insets and is centred vertically for
		// 8-pixel-high text.
		Layout.drawLeft(g, Minecraft.m_91087_().f_91062_, text, x + 8, y + (h - 8) / 2, w / 2 - 8, colour);

		// -1 means there is no manual threshold to mark, which is the case in push-to-talk or
		// auto-detect mode.
		float threshold = Voice.pushToTalk() || Voice.autoDetect()
				? -1f
				: (float) Voice.activationFraction();
		// The bar is 5 pixels high and spans from the midpoint to 8 pixels short of the right
		// edge; a 200-wide widget draws it from x + 100 to x + 192.
		meter.draw(g, x + w / 2, y + h / 2 - 2, w / 2 - 8, 5, threshold);
	}

	@Override
	protected void m_168797_(NarrationElementOutput output) {
		m_168802_(output);
	}
}
