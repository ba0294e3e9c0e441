// Stand-in for Minecraft's Options (host, plain): hideGui and the key bindings kept in options.txt.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

public class Options {
    /** hideGui (F1). */
    public boolean f_92062_;
    private final Path file;

    public Options(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
    }

    /** setKey. */
    public void m_92159_(KeyMapping mapping, InputConstants.Key key) {
        // Only the mapping changes here; the game's setKey also saves options.txt.
        mapping.m_90848_(key);
    }

    /** save. */
    public void m_92169_() {
        try {
            // Writes key lines only, unlike the game, which saves every option.
            Files.writeString(file, KeyMapping.ALL.values().stream()
                    .map(m -> "key_" + m.getName() + ":" + m.getKey().getName() + "\n").collect(Collectors.joining()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the bindings back at start, once every mapping exists. */
    public void load() throws IOException {
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split(":", 2);
                KeyMapping mapping = KeyMapping.ALL.get(parts[0].replaceFirst("^key_", ""));
                if (mapping != null && parts.length == 2) {
                    mapping.m_90848_(InputConstants.getKey(parts[1]));
                }
            }
        }
        KeyMapping.m_90854_();
    }
}
