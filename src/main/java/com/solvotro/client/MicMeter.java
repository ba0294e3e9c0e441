package com.solvotro.client;

import com.solvotro.ui.Ink;
import com.solvotro.ui.Surface;

import de.maxhenkel.voicechat.gui.widgets.MicTestButton;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * SolvoTro's input meter.
 * <p>
 * Keeps a window of the most recent microphone levels and eases the drawn value toward the
 * highest of them, so the bar glides instead of jumping.
 * <p>
 * SVC's own {@link MicTestButton} still runs the microphone test that delivers the levels; this
 * class only draws them.
 */
@OnlyIn(Dist.CLIENT)
public final class MicMeter implements MicTestButton.MicListener {
	/**
	 * Not drawn by this class; it only runs the test and feeds levels into onMicValue.
	 */
	private final MicTestButton test = new MicTestButton(0, 0, false, this);

	/** Recent raw levels, 0 through 1. */
	private final double[] window = new double[12];
	/**
	 * filled counts valid slots, capped at 12. cursor is the next slot to overwrite, wrapping, so
	 * the window always holds the latest 12 levels.
	 */
	private int filled;
	private int cursor;

	/** What is drawn. Eases toward the window so the bar glides instead of stepping. */
	private double smoothed;
	/**
	 * -1 means no frame has been drawn since the last reset.
	 */
	private long lastNanos = -1L;

	/** False once SVC has deactivated the test button. */
	public boolean available() {
		return test.f_93623_;
	}

	public boolean running() {
		return test.isMicActive();
	}

	/** Starts or stops the microphone test. */
	public void toggle() {
		if (!this.available()) {
			return;
		}
		this.test.m_5691_();
		// Stopping clears the window, so a restarted test never shows stale levels.
		if (!this.running()) {
			this.reset();
		}
	}

	public void stop() {
		this.test.stop();
		this.reset();
	}

	/** The level to draw this frame, eased toward the loudest recent sample. */
	private float level() {
		long now = System.nanoTime();

		double target = 0;
		// With an empty window (filled 0), the target is 0.
		for (int i = 0; i < this.filled; i++) {
			target = Math.max(target, this.window[i]);
		}

		// The first frame after a reset snaps to the target rather than easing across an unbounded
		// dt.
		if (this.lastNanos < 0) {
			this.lastNanos = now;
			this.smoothed = target;
			return (float) this.smoothed;
		}

		// Scaling by elapsed time keeps the easing speed independent of frame rate. At 60 fps dt
		// is about 0.0167, and dt * rate is about 0.42.
		double dt = (now - this.lastNanos) / 1_000_000_000.0;
		this.lastNanos = now;

		double rate = 25.0;
		this.smoothed += (target - this.smoothed) * Mth.m_14008_(dt * rate, 0.0, 1.0);
		return (float) this.smoothed;
	}

	private void reset() {
		this.filled = 0;
		this.cursor = 0;
		this.smoothed = 0;
		this.lastNanos = -1;
	}

	@Override
	public void onMicValue(double db) {
		this.window[this.cursor] = Voice.dbToFraction(db);
		this.cursor = (this.cursor + 1) % this.window.length;
		if (this.filled < this.window.length) {
			this.filled++;
		}
	}

	@Override
	public void onStop() {
		this.reset();
	}

	/**
	 * Draws the bar with a notch at the threshold, tinted differently once the level reaches it.
	 *
	 * @param threshold the activation threshold as a 0 to 1 fraction, or a negative number to hide the notch.
	 */
	public void draw(GuiGraphics g, int x, int y, int w, int h, float threshold) {
		// Tells the test button it is still being shown.
		this.test.updateLastRender();

		float level = this.running() ? this.level() : 0F;
		int tint = threshold >= 0 && level >= threshold ? Ink.SEA : Ink.GOOD;
		Surface.meter(g, x, y, w, h, level, tint);

		if (threshold >= 0) {
			// The notch sits inside a 1-pixel border. With w 102 and threshold 0.5, it lands at x
			// + 1 + 50.
			int tx = x + 1 + Math.round((w - 2) * Mth.m_14036_(threshold, 0F, 1F));
			g.m_280509_(tx, y - 1, tx + 1, y + h + 1, Ink.solid(Ink.TEXT));
		}
	}
}
