// Replacement for Simple Voice Chat's ClientConfig (outside code, working): entries kept in a properties file.
package de.maxhenkel.voicechat.config;

import de.maxhenkel.voicechat.voice.client.MicrophoneActivationType;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Function;

public class ClientConfig {
    private final Properties values;
    private final Path file;

    public final ConfigEntry<Boolean> onboardingFinished = entry("onboarding_finished", false, Boolean::valueOf);
    public final ConfigEntry<Boolean> showHudIcons = entry("show_hud_icons", true, Boolean::valueOf);
    public final ConfigEntry<Boolean> showGroupHud = entry("show_group_hud", true, Boolean::valueOf);
    public final ConfigEntry<Boolean> showNametagIcons = entry("show_nametag_icons", true, Boolean::valueOf);
    public final ConfigEntry<Boolean> disabled = entry("disabled", false, Boolean::valueOf);
    public final ConfigEntry<Boolean> muted = entry("muted", false, Boolean::valueOf);
    public final ConfigEntry<MicrophoneActivationType> microphoneActivationType =
            entry("microphone_activation_type", MicrophoneActivationType.VOICE, MicrophoneActivationType::valueOf);
    public final ConfigEntry<Boolean> vad = entry("voice_activity_detection", false, Boolean::valueOf);
    public final ConfigEntry<Boolean> denoiser = entry("denoiser", false, Boolean::valueOf);
    public final ConfigEntry<Boolean> hideIcons = entry("hide_icons", false, Boolean::valueOf);
    public final ConfigEntry<Double> voiceChatVolume = entry("voice_chat_volume", 1D, Double::valueOf);
    public final ConfigEntry<Double> microphoneGain = entry("microphone_gain", 1D, Double::valueOf);
    public final ConfigEntry<Boolean> agc = entry("automatic_gain_control", false, Boolean::valueOf);
    public final ConfigEntry<Double> voiceActivationThreshold = entry("voice_activation_threshold", -50D, Double::valueOf);
    public final ConfigEntry<String> microphone = entry("microphone", "", s -> s);
    public final ConfigEntry<String> speaker = entry("speaker", "", s -> s);

    public ClientConfig(Path file) {
        this.file = file;
        this.values = load(file);
    }

    private <T> ConfigEntry<T> entry(String key, T fallback, Function<String, T> parse) {
        return new ConfigEntry<>(key, fallback, parse);
    }

    static Properties load(Path file) {
        Properties values = new Properties();
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return values;
    }

    static void store(Properties values, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (Writer out = Files.newBufferedWriter(file)) {
                values.store(out, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final class ConfigEntry<T> {
        private final String key;
        private final T fallback;
        private final Function<String, T> parse;

        private ConfigEntry(String key, T fallback, Function<String, T> parse) {
            this.key = key;
            this.fallback = fallback;
            this.parse = parse;
        }

        public T get() {
            String value = values.getProperty(key);
            return value == null ? fallback : parse.apply(value);
        }

        public ConfigEntry<T> set(T value) {
            values.setProperty(key, String.valueOf(value));
            return this;
        }

        public void save() {
            store(values, file);
        }
    }
}
