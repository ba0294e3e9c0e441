// Replacement for Simple Voice Chat's PlayerVolumeConfig (outside code, working): volumes by player, in a file of their own.
package de.maxhenkel.voicechat.config;

import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;

public class PlayerVolumeConfig {
    private final Path file;
    private final Properties volumes;

    public PlayerVolumeConfig(Path file) {
        this.file = file;
        this.volumes = ClientConfig.load(file);
    }

    public double getVolume(UUID player, double fallback) {
        String value = volumes.getProperty(player.toString());
        return value == null ? fallback : Double.parseDouble(value);
    }

    public void setVolume(UUID player, double volume) {
        volumes.setProperty(player.toString(), String.valueOf(volume));
    }

    public void save() {
        ClientConfig.store(volumes, file);
    }
}
