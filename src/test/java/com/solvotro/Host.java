package com.solvotro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Runs the mod as the README's start command does: the host stand-in in its own JVM, fed a typed script. */
public final class Host {
    private Host() {
    }

    /** Starts the host on {@code gameDir} with the start options in {@code flags}, and returns all it printed. */
    public static String run(Path gameDir, String flags, String script) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString()));
        if (!flags.isBlank()) {
            command.addAll(List.of(flags.split(" ")));
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(script.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        assertFalse(out.contains("error:") || out.contains("Exception"), out);
        return out;
    }

    /** What the {@code nth} (from 0) echo of {@code command} printed, up to the next command. */
    public static String after(String out, String command, int nth) {
        int at = -1;
        for (int i = 0; i <= nth; i++) {
            at = out.indexOf("> " + command + "\n", at + 1);
            assertTrue(at >= 0, () -> "no echo of " + command + " in\n" + out);
        }
        int end = out.indexOf("\n> ", at + 1);
        return out.substring(at, end < 0 ? out.length() : end);
    }

    public static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), () -> "missing " + part + " in\n" + out);
        }
    }

    public static void lacks(String out, String... parts) {
        for (String part : parts) {
            assertFalse(out.contains(part), () -> "unexpected " + part + " in\n" + out);
        }
    }

    public static int pixel(Path png, int x, int y) throws IOException {
        return ImageIO.read(png.toFile()).getRGB(x, y);
    }

    public static String config(Path gameDir) throws IOException {
        return Files.readString(gameDir.resolve("config/voicechat/voicechat-client.properties"));
    }

    /** The id the host gives a player of that name. */
    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
