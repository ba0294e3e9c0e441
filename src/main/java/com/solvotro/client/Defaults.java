package com.solvotro.client;

import com.solvotro.SolvoTro;
import com.mojang.blaze3d.platform.InputConstants;

import de.maxhenkel.voicechat.config.ClientConfig;
import de.maxhenkel.voicechat.voice.client.MicrophoneActivationType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

/**
 * First-run defaults.
 *
 * Runs on the client tick until {@link Voice#ready()} is true. A few HUD options are switched off
 * every session; the rest is applied once, after which {@code config/solvotro-configured} is
 * written. Delete that file to get the defaults applied again.
 * <p>
 * Nothing here touches audio device selection.
 */
@OnlyIn(Dist.CLIENT)
public final class Defaults {
	private static final String MARKER = "solvotro-configured";

	private static boolean applied;

	/** True when the first-run defaults were applied in this session. */
	public static boolean firstSession;

	private Defaults() {
	}

	public static void apply() {
		// applied is set before any work, so this body runs at most once per session. Until SVC's
		// config exists, each tick just returns here.
		if (applied || !Voice.ready()) {
			return;
		}
		applied = true;

		ClientConfig cfg = Voice.cfg();

		// Skip SVC's onboarding.
		// These HUD switches run every session, before the marker check, so turning them back on
		// in SVC lasts only until the next launch.
		if (!cfg.onboardingFinished.get()) {
			cfg.onboardingFinished.set(true).save();
		}
		// Our own HUD replaces SVC's icons and group HUD.
		if (cfg.showHudIcons.get()) {
			cfg.showHudIcons.set(false).save();
		}
		if (cfg.showGroupHud.get()) {
			cfg.showGroupHud.set(false).save();
		}
		// TalkTag draws the talking indicator instead.
		if (cfg.showNametagIcons.get()) {
			cfg.showNametagIcons.set(false).save();
		}

		Path marker = FMLPaths.CONFIGDIR.get().resolve(MARKER);
		// A present marker means the defaults were applied in an earlier session, so firstSession
		// stays false.
		if (Files.exists(marker)) {
			return;
		}
		firstSession = true;

		cfg.disabled.set(false).save();
		cfg.muted.set(false).save();
		cfg.microphoneActivationType.set(MicrophoneActivationType.PTT).save();
		cfg.vad.set(true).save();
		cfg.denoiser.set(true).save();
		cfg.hideIcons.set(false).save();

		// Only claim a key that is still on its stock binding, so a key the player already
		// changed is left alone.
		boolean moved = false;
		// The menu key moves from V to B. Push-to-talk gets C only while unbound. Hide-icons and
		// group keys are unbound only while still on H and G.
		moved |= place(Voice.menuKey(), GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_B);
		moved |= place(Voice.pttKey(), -1, GLFW.GLFW_KEY_C);
		moved |= place(Voice.hideIconsKey(), GLFW.GLFW_KEY_H, -1);
		moved |= place(Voice.groupKey(), GLFW.GLFW_KEY_G, -1);

		// The two calls below run only when at least one mapping actually moved.
		if (moved) {
			KeyMapping.m_90854_();
			Minecraft.m_91087_().f_91066_.m_92169_();
		}

		try {
			// The marker is written last, so a session that stops before this point applies the
			// defaults again next launch.
			Files.writeString(marker, "SolvoTro applied its first-run defaults. Delete this file to have them applied again.\n");
		} catch (IOException e) {
			// Without the marker the defaults are simply applied again next launch.
			SolvoTro.LOGGER.warn("[SolvoTro] could not write {}: {}", marker, e.toString());
		}

		SolvoTro.LOGGER.info("[SolvoTro] first launch: voice on, hold C to talk, panel on B");
	}

	/** Moves {@code mapping} to {@code to} if it still sits on {@code from} ({@code -1} for unbound). */
	private static boolean place(KeyMapping mapping, int from, int to) {
		// A negative from or to stands for the unbound state, not a GLFW key code.
		boolean atFrom = from < 0 ? mapping.m_90862_() : mapping.getKey().equals(InputConstants.Type.KEYSYM.m_84895_(from));
		if (!atFrom) {
			return false;
		}
		mapping.m_90848_(to < 0 ? InputConstants.f_84822_ : InputConstants.Type.KEYSYM.m_84895_(to));
		return true;
	}
}
