/*
 * Redirects screen openings: each Simple Voice Chat screen and each onboarding screen is replaced
 * by a SolvoTro screen before it shows, and any other screen passes through untouched. At the end
 * of every client tick Defaults.apply is retried, which does nothing until voice config exists and
 * only one boolean check once it has run. Every replacement screen is built with a null argument.
 */
package com.solvotro.client;

import com.solvotro.client.screen.GroupsScreen;
import com.solvotro.client.screen.HubScreen;
import com.solvotro.client.screen.SettingsScreen;
import com.solvotro.client.screen.VolumesScreen;

import de.maxhenkel.voicechat.gui.VoiceChatScreenBase;
import de.maxhenkel.voicechat.gui.VoiceChatSettingsScreen;
import de.maxhenkel.voicechat.gui.audiodevice.SelectDeviceScreen;
import de.maxhenkel.voicechat.gui.group.GroupScreen;
import de.maxhenkel.voicechat.gui.group.JoinGroupScreen;
import de.maxhenkel.voicechat.gui.onboarding.OnboardingScreenBase;
import de.maxhenkel.voicechat.gui.volume.AdjustVolumesScreen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Swaps Simple Voice Chat's screens for SolvoTro's own as they open, and applies the
 * first-run defaults on the client tick.
 */
@OnlyIn(Dist.CLIENT)
public final class VoiceEvents {
	private VoiceEvents() {
	}

	@SubscribeEvent
	public static void onScreenOpening(ScreenEvent.Opening event) {
		Screen next = event.getNewScreen();
		// This branch is tested first, so an onboarding screen that is also a VoiceChatScreenBase
		// goes through replacement instead.
		if (next instanceof VoiceChatScreenBase) {
			event.setNewScreen(replacement(next));
		} else if (next instanceof OnboardingScreenBase) {
			event.setNewScreen(new SettingsScreen(null));
		}
	}

	private static Screen replacement(Screen svc) {
		// Checks run in order and the first match wins; settings and device selection both open
		// SettingsScreen.
		if (svc instanceof VoiceChatSettingsScreen || svc instanceof SelectDeviceScreen) {
			return new SettingsScreen(null);
		}
		if (svc instanceof AdjustVolumesScreen) {
			return new VolumesScreen(null);
		}
		if (svc instanceof GroupScreen) {
			return new com.solvotro.client.screen.GroupScreen(null);
		}
		if (svc instanceof JoinGroupScreen) {
			return new GroupsScreen(null);
		}

		// Every other SVC screen lands on the hub.
		return new HubScreen(null);
	}

	/** Once applied, every later call is a single boolean read. */
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Filtering to the END phase keeps apply to one call per tick instead of two.
		if (event.phase == TickEvent.Phase.END) {
			Defaults.apply();
		}
	}

}
