/*
 * Builds the settings panel from Voice's current state and writes every change back to Voice from
 * the widget callbacks. The rows between the activation selector and the device row depend on
 * push-to-talk, denoiser availability and auto-detect, so modeRows and layout must agree. Changing
 * either mode sets rebuild, and the next m_86600_ clears it and calls m_232761_. KeyButtons are
 * tracked so that key, mouse and Escape input go first to any button waiting for a binding. The
 * screen owns the MicMeter and stops it on device changes and in m_7861_.
 */
package com.solvotro.client.screen;

import com.solvotro.client.MicMeter;
import com.solvotro.client.Voice;
import com.solvotro.ui.Cycler;
import com.solvotro.ui.KeyButton;
import com.solvotro.ui.PlateButton;
import com.solvotro.ui.Slider;
import com.solvotro.ui.Toggle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** SolvoTro settings. Each change is applied as soon as it is made. */
@OnlyIn(Dist.CLIENT)
public class SettingsScreen extends PanelScreen {
	/**
	 * Held as a field, so every MicTestWidget that this screen's layout creates shares one meter.
	 */
	private final MicMeter meter = new MicMeter();
	private final List<KeyButton> keys = new ArrayList<>();
	/**
	 * Set inside widget callbacks instead of rebuilding there; it is consumed on the next
	 * m_86600_.
	 */
	private boolean rebuild;

	public SettingsScreen(@Nullable Screen lastScreen) {
		super(lastScreen, Component.m_237115_("solvotro.settings"), PANEL_W);
	}

	/** The rows the activation mode adds below its selector. */
	private int modeRows() {
		if (Voice.pushToTalk()) {
			return 1;
		}
		// Matches layout: push-to-talk shows both key buttons on one row. With a denoiser,
		// auto-detect shows only its toggle, while manual detection adds the threshold slider
		// below it.
		return Voice.denoiserAvailable() && Voice.autoDetect() ? 1 : Voice.denoiserAvailable() ? 2 : 1;
	}

	@Override
	protected int contentHeight(int width) {
		int rows = 5 + modeRows();
		// Five fixed rows, then the mode rows, 4 extra pixels and Done. In push-to-talk mode this
		// is 6 * 24 + 4 + 20 = 168.
		return rows * ROW + 4 + WIDGET;
	}

	@Override
	protected void layout(int x, int y, int width) {
		// Cleared first so listening only scans the KeyButtons from the current layout.
		keys.clear();
		int col = column(width);
		int right = x + col + GAP;

		m_142416_(new MicTestWidget(x, y, width, WIDGET, meter));
		y += ROW;

		// The slider runs from 0 to 300 percent in steps of 5, while Voice stores a factor, so 150
		// on the slider stores 1.5.
		m_142416_(new Slider(x, y, width, WIDGET, Component.m_237115_("solvotro.volume"), 0.0, 300.0, 5.0,
				Voice.voiceVolume() * 100.0, v -> Voice.setVoiceVolume(v / 100.0))
				.withDisplay(v -> Component.m_237113_((int) v + "%")));
		y += ROW;

		m_142416_(new Cycler<>(x, y, width, WIDGET, Component.m_237115_("solvotro.activation"),
				List.of(false, true), Voice::pushToTalk, v -> {
					Voice.setPushToTalk(v);
					rebuild = true;
				}, v -> Component.m_237115_(v ? "solvotro.activation.ptt" : "solvotro.activation.voice")));
		y += ROW;

		if (Voice.pushToTalk()) {
			m_142416_(key(x, y, col, Component.m_237115_("solvotro.key.talk"), Voice.pttKey()));
			m_142416_(key(right, y, col, Component.m_237115_("solvotro.key.whisper"), Voice.whisperKey()));
			y += ROW;
		} else {
			if (Voice.denoiserAvailable()) {
				m_142416_(new Toggle(x, y, width, WIDGET, Component.m_237115_("solvotro.auto_detect"),
						Voice::autoDetect, on -> {
							Voice.setAutoDetect(on);
							rebuild = true;
						}));
				y += ROW;
			}
			if (!Voice.autoDetect()) {
				// At 0 dB the label shows the threshold.never text; below that it shows the
				// whole-decibel value.
				m_142416_(new Slider(x, y, width, WIDGET, Component.m_237115_("solvotro.threshold"), -127.0, 0.0, 1.0,
						Voice.activationDb(), Voice::setActivationDb)
						.withDisplay(db -> db >= 0 ? Component.m_237115_("solvotro.threshold.never")
								: Component.m_237113_((int) db + " dB")));
				y += ROW;
			}
		}

		m_142416_(new Cycler<>(x, y, col, WIDGET, Component.m_237115_("solvotro.microphone"),
				Voice.microphones(), Voice::microphone, v -> {
					// The mic test is stopped before the device changes.
					meter.stop();
					Voice.setMicrophone(v);
				}, Voice::deviceLabel));
		m_142416_(new Cycler<>(right, y, col, WIDGET, Component.m_237115_("solvotro.speaker"),
				Voice.speakers(), Voice::speaker, v -> {
					meter.stop();
					Voice.setSpeaker(v);
				}, Voice::deviceLabel));
		y += ROW;

		Toggle denoiser = new Toggle(x, y, width, WIDGET, Component.m_237115_("solvotro.denoiser"), Voice::denoiser, Voice::setDenoiser);
		denoiser.f_93623_ = Voice.denoiserAvailable();
		m_142416_(denoiser);
		// The extra 4 pixels match the + 4 in contentHeight.
		y += ROW + 4;

		m_142416_(new PlateButton(x + width / 2 - 75, y, 150, WIDGET, CommonComponents.f_130655_, b -> m_7379_()).noIcon());
	}

	private KeyButton key(int x, int y, int w, Component label, KeyMapping mapping) {
		KeyButton button = new KeyButton(x, y, w, WIDGET, label, mapping);
		keys.add(button);
		return button;
	}

	@Nullable
	private KeyButton listening() {
		for (KeyButton key : keys) {
			if (key.listening()) {
				return key;
			}
		}
		return null;
	}

	/** While a key waits for a binding, it takes the key press before any other handler. */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		KeyButton key = listening();
		// key.key reports whether it took the press; if not, normal handling continues.
		if (key != null && key.key(keyCode, scanCode)) {
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		KeyButton key = listening();
		// While a button waits for a binding, a mouse click goes to it first, wherever the cursor
		// is, so mouse buttons can be bound.
		if (key != null && key.mouse(button)) {
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	/** Escape does not close the screen while a key waits for a binding. */
	@Override
	public boolean m_6913_() {
		return listening() == null;
	}

	@Override
	public void m_86600_() {
		if (rebuild) {
			rebuild = false;
			// The flag is reset before m_232761_, so each mode change causes one rebuild.
			m_232761_();
		}
	}

	@Override
	public void m_7861_() {
		// The meter is stopped before the inherited m_7861_ runs.
		meter.stop();
		super.m_7861_();
	}
}
