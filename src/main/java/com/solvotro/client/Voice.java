/*
 * Wraps Simple Voice Chat's static client state behind static methods, so SolvoTro's screens, HUD
 * and tag code read and change voice state in one place. Config values go through cfg(), and every
 * setter here saves at once; the device setters also reload the running client's audio. Player and
 * group state comes from ClientManager's state and group managers, and live talking flags come
 * from the ClientVoicechat client and its mic thread. Those two are null-checked, and a missing
 * client or thread reads as false. Group actions only send packets to the server.
 */
package com.solvotro.client;

import de.maxhenkel.voicechat.Voicechat;
import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.api.Group;
import de.maxhenkel.voicechat.config.ClientConfig;
import de.maxhenkel.voicechat.natives.RNNoiseManager;
import de.maxhenkel.voicechat.natives.SpeexManager;
import de.maxhenkel.voicechat.net.ClientServerNetManager;
import de.maxhenkel.voicechat.net.CreateGroupPacket;
import de.maxhenkel.voicechat.net.JoinGroupPacket;
import de.maxhenkel.voicechat.net.LeaveGroupPacket;
import de.maxhenkel.voicechat.voice.client.ClientManager;
import de.maxhenkel.voicechat.voice.client.ClientPlayerStateManager;
import de.maxhenkel.voicechat.voice.client.ClientVoicechat;
import de.maxhenkel.voicechat.voice.client.KeyEvents;
import de.maxhenkel.voicechat.voice.client.MicThread;
import de.maxhenkel.voicechat.voice.client.MicrophoneActivationType;
import de.maxhenkel.voicechat.voice.client.SoundManager;
import de.maxhenkel.voicechat.voice.client.microphone.MicrophoneManager;
import de.maxhenkel.voicechat.voice.common.AudioUtils;
import de.maxhenkel.voicechat.voice.common.ClientGroup;
import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The one seam between SolvoTro's screens and the static state of Simple Voice Chat in
 * {@link VoicechatClient} and {@link ClientManager}.
 *
 * <p>Config reads require {@link #ready()}; the voice client itself may be absent, so every
 * path through it is null-checked.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class Voice {
	private Voice() {
	}

	public static boolean ready() {
		// Gate for every cfg() call; Defaults.apply polls it each client tick because
		// CLIENT_CONFIG stays null until it is set.
		return VoicechatClient.CLIENT_CONFIG != null;
	}

	/** Only call once {@link #ready()} has passed. */
	static ClientConfig cfg() {
		// Returns the field as is, so before ready() every config getter and setter in this class
		// would throw NullPointerException.
		return VoicechatClient.CLIENT_CONFIG;
	}

	private static ClientPlayerStateManager states() {
		// Used without a null check by every player-state method below.
		return ClientManager.getPlayerStateManager();
	}

	@Nullable
	private static ClientVoicechat client() {
		return ClientManager.getClient();
	}

	@Nullable
	private static MicThread mic() {
		ClientVoicechat client = client();
		// Folds a missing client into null so talking() and whispering() need only one check.
		return client == null ? null : client.getMicThread();
	}

	public static boolean disconnected() {
		return states().isDisconnected();
	}

	/** True within 5 s of the voice client starting. */
	public static boolean settling() {
		ClientVoicechat client = client();
		// Example: a client started 3000 ms ago gives 3000 < 5000, so this is true; from 5000 ms
		// on it is false, and with no client it is false.
		return client != null && System.currentTimeMillis() - client.getStartTime() < 5000L;
	}

	/** The server's answer, not our config: groups do nothing if this is false. */
	public static boolean groupsEnabled() {
		ClientVoicechat client = client();
		// A missing client or connection reads as groups disabled rather than throwing.
		return client != null && client.getConnection() != null && client.getConnection().getData().groupsEnabled();
	}

	// ── Microphone ────────────────────────────────────────────────────────────────────────────

	public static boolean muted() {
		return states().isMuted();
	}

	public static void setMuted(boolean muted) {
		states().setMuted(muted);
	}

	public static boolean disabled() {
		return states().isDisabled();
	}

	public static boolean canEnable() {
		return states().canEnable();
	}

	public static void setDisabled(boolean disabled) {
		states().setDisabled(disabled);
	}

	public static boolean pushToTalk() {
		// Any activation type other than PTT, VOICE included, counts as not push-to-talk.
		return cfg().microphoneActivationType.get() == MicrophoneActivationType.PTT;
	}

	public static void setPushToTalk(boolean ptt) {
		cfg().microphoneActivationType.set(ptt ? MicrophoneActivationType.PTT : MicrophoneActivationType.VOICE).save();
	}

	public static boolean talking() {
		MicThread mic = mic();
		// Reflects the local microphone thread only; with no client or thread it is false.
		return mic != null && mic.isTalking();
	}

	public static boolean whispering() {
		MicThread mic = mic();
		return mic != null && mic.isWhispering();
	}

	public static boolean talking(UUID player) {
		ClientVoicechat client = client();
		// The UUID overloads ask the client's talk cache instead of the mic thread, so they
		// describe other players; TalkTag calls them with an entity's UUID.
		return client != null && client.getTalkCache().isTalking(player);
	}

	public static boolean whispering(UUID player) {
		ClientVoicechat client = client();
		return client != null && client.getTalkCache().isWhispering(player);
	}

	// ── Groups ────────────────────────────────────────────────────────────────────────────────

	@Nullable
	public static ClientGroup ownGroup() {
		return states().getGroup();
	}

	@Nullable
	public static UUID ownGroupId() {
		return states().getGroupID();
	}

	public static UUID ownId() {
		return states().getOwnID();
	}

	/** Visible groups only, sorted by name. */
	public static List<ClientGroup> groups() {
		// Hidden groups are dropped before sorting, and names compare case-insensitively, so
		// "alpha" sorts before "Beta".
		Collection<ClientGroup> all = ClientManager.getGroupManager().getGroups();
		List<ClientGroup> out = new ArrayList<>(all.size());
		for (ClientGroup g : all) {
			if (!g.isHidden()) {
				out.add(g);
			}
		}
		out.sort(Comparator.comparing(ClientGroup::getName, String.CASE_INSENSITIVE_ORDER));
		return out;
	}

	public static List<PlayerState> players() {
		List<PlayerState> out = states().getPlayerStates(true);
		out.sort(Comparator.comparing(PlayerState::getName, String.CASE_INSENSITIVE_ORDER));
		return out;
	}

	public static List<PlayerState> members(UUID group) {
		List<PlayerState> out = new ArrayList<>();
		for (PlayerState p : states().getPlayerStates(true)) {
			// A player with no group never matches, because UUID.equals(null) is false; the group
			// argument itself must not be null.
			if (group.equals(p.getGroup())) {
				out.add(p);
			}
		}
		out.sort(Comparator.comparing(PlayerState::getName, String.CASE_INSENSITIVE_ORDER));
		return out;
	}

	public static int memberCount(UUID group) {
		// Same match as members(), counted without building or sorting a list.
		int n = 0;
		for (PlayerState p : states().getPlayerStates(true)) {
			if (group.equals(p.getGroup())) {
				n++;
			}
		}
		return n;
	}

	public static void joinGroup(UUID id, @Nullable String password) {
		// Only sends the request; password may be null.
		ClientServerNetManager.sendToServer(new JoinGroupPacket(id, password));
	}

	public static void createGroup(String name, @Nullable String password, Group.Type type) {
		ClientServerNetManager.sendToServer(new CreateGroupPacket(name, password, type));
	}

	public static void leaveGroup() {
		ClientServerNetManager.sendToServer(new LeaveGroupPacket());
	}

	public static int maxGroupNameLength() {
		// A constant here, not read from SVC or the server.
		return 24;
	}

	/** SVC's own group name rule, checked client-side too. */
	public static boolean validGroupName(String name) {
		// matches() requires the whole name to fit SVC's pattern, not just part of it.
		return Voicechat.GROUP_REGEX.matcher(name).matches();
	}

	// ── Per-player volume ─────────────────────────────────────────────────────────────────────

	public static double playerVolume(UUID id) {
		// A player with no stored volume reads as 1.0, the default passed here.
		return VoicechatClient.PLAYER_VOLUME_CONFIG.getVolume(id, 1D);
	}

	public static void setPlayerVolume(UUID id, double v) {
		VoicechatClient.PLAYER_VOLUME_CONFIG.setVolume(id, v);
	}

	public static void savePlayerVolumes() {
		// Writes the per-player volume config, which is kept apart from the cfg() values.
		VoicechatClient.PLAYER_VOLUME_CONFIG.save();
	}

	// ── Levels ────────────────────────────────────────────────────────────────────────────────

	public static double voiceVolume() {
		return cfg().voiceChatVolume.get();
	}

	public static void setVoiceVolume(double gain) {
		cfg().voiceChatVolume.set(gain).save();
	}

	public static double microphoneGain() {
		return cfg().microphoneGain.get();
	}

	public static void setMicrophoneGain(double gain) {
		cfg().microphoneGain.set(gain).save();
	}

	// ── Voice processing ──────────────────────────────────────────────────────────────────────

	public static boolean agc() {
		// True only when Speex AGC is usable and the config asks for it; this class has no setter
		// for it.
		return SpeexManager.canUseAgc() && cfg().agc.get();
	}

	public static boolean denoiserAvailable() {
		return RNNoiseManager.canUseDenoiser();
	}

	public static boolean denoiser() {
		// Both this and autoDetect() report false when the denoiser is unavailable, whatever the
		// stored flag says; the setters still store the value.
		return denoiserAvailable() && cfg().denoiser.get();
	}

	public static void setDenoiser(boolean on) {
		cfg().denoiser.set(on).save();
	}

	public static boolean autoDetect() {
		return denoiserAvailable() && cfg().vad.get();
	}

	public static void setAutoDetect(boolean on) {
		cfg().vad.set(on).save();
	}

	// ── Activation level ──────────────────────────────────────────────────────────────────────

	/** The activation threshold, stored in dB, as a 0 to 1 fraction. */
	public static double activationFraction() {
		return AudioUtils.dbToPerc(cfg().voiceActivationThreshold.get());
	}

	public static long activationDb() {
		// Rounded to a whole number, for example -42.6 becomes -43.
		return Math.round(cfg().voiceActivationThreshold.get());
	}

	public static void setActivationDb(double db) {
		cfg().voiceActivationThreshold.set(db).save();
	}

	/** The same mapping, applied to a level the microphone just produced. */
	public static double dbToFraction(double db) {
		// MicMeter compares this against activationFraction(), so the level and the threshold use
		// one scale.
		return AudioUtils.dbToPerc(db);
	}

	// ── Nametag icons ─────────────────────────────────────────────────────────────────────────

	public static boolean hidden() {
		return cfg().hideIcons.get();
	}

	public static void setHidden(boolean hidden) {
		cfg().hideIcons.set(hidden).save();
	}

	// ── Devices ───────────────────────────────────────────────────────────────────────────────

	public static List<String> microphones() {
		return withDefault(MicrophoneManager.deviceNames());
	}

	public static List<String> speakers() {
		return withDefault(SoundManager.getAllSpeakers());
	}

	/** The empty name stands for the default device and always comes first. */
	private static List<String> withDefault(List<String> names) {
		List<String> out = new ArrayList<>(names.size() + 1);
		// Example: device names ["A", "", "B"] give ["", "A", "B"]; an empty name in the device
		// list is dropped so the default entry appears once.
		out.add("");
		for (String name : names) {
			if (!name.isEmpty()) {
				out.add(name);
			}
		}
		return out;
	}

	public static String microphone() {
		return cfg().microphone.get();
	}

	/** Saving also reloads SVC's audio. */
	public static void setMicrophone(String name) {
		cfg().microphone.set(name).save();
		// The name is saved first, then the running client, if any, reloads its audio.
		reloadAudio();
	}

	public static String speaker() {
		return cfg().speaker.get();
	}

	public static void setSpeaker(String name) {
		cfg().speaker.set(name).save();
		reloadAudio();
	}

	private static void reloadAudio() {
		ClientVoicechat client = client();
		if (client != null) {
			client.reloadAudio();
		}
	}

	/** Falls back to the raw device name when it has no cleaned form. */
	public static Component deviceLabel(String device) {
		// The empty string is the default-device entry added by withDefault, shown with a
		// translated label.
		if (device.isEmpty()) {
			return Component.m_237115_("solvotro.device.default");
		}
		String clean = SoundManager.cleanDeviceName(device);
		return Component.m_237113_(clean == null || clean.isEmpty() ? device : clean);
	}

	// ── Keys ──────────────────────────────────────────────────────────────────────────────────

	public static KeyMapping pttKey() {
		// These return SVC's own KeyMapping objects, so rebinding them in Defaults changes SVC's
		// bindings directly.
		return KeyEvents.KEY_PTT;
	}

	public static KeyMapping whisperKey() {
		return KeyEvents.KEY_WHISPER;
	}

	public static KeyMapping muteKey() {
		return KeyEvents.KEY_MUTE;
	}

	public static KeyMapping menuKey() {
		return KeyEvents.KEY_VOICE_CHAT;
	}

	public static KeyMapping hideIconsKey() {
		return KeyEvents.KEY_HIDE_ICONS;
	}

	public static KeyMapping groupKey() {
		return KeyEvents.KEY_GROUP;
	}
}
