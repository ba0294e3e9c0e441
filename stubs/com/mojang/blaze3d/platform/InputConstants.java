// Stand-in for Minecraft's InputConstants (host, plain): keys and mouse buttons, and their names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    /** The GLFW names of the keys the host knows by name; letters and digits are added below. */
    private static final Map<Integer, String> NAMES = new HashMap<>(Map.ofEntries(
            Map.entry(GLFW.GLFW_KEY_SPACE, "SPACE"), Map.entry(GLFW.GLFW_KEY_ESCAPE, "ESCAPE"),
            Map.entry(GLFW.GLFW_KEY_ENTER, "ENTER"), Map.entry(GLFW.GLFW_KEY_KP_ENTER, "KP_ENTER"),
            Map.entry(GLFW.GLFW_KEY_BACKSPACE, "BACKSPACE")));

    static {
        for (char c = 'A'; c <= 'Z'; c++) {
            NAMES.put((int) c, String.valueOf(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            NAMES.put((int) c, String.valueOf(c));
        }
        for (int i = 1; i <= 12; i++) {
            NAMES.put(GLFW.GLFW_KEY_F1 + i - 1, "F" + i);
        }
    }

    /** UNKNOWN: the unbound key. */
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    private InputConstants() {
    }

    /** getKey. */
    public static Key m_84827_(int key, int scan) {
        return Type.KEYSYM.m_84895_(key);
    }

    /** A key by the name options.txt stores ("key.keyboard.b", "key.mouse.4") or a player types ("B", "MOUSE4"). */
    public static Key getKey(String name) {
        String plain = name.toUpperCase(Locale.ROOT).replace("KEY.KEYBOARD.", "").replace("KEY.MOUSE.", "MOUSE").replace('.', '_');
        if (plain.startsWith("MOUSE")) {
            return Type.MOUSE.m_84895_(Integer.parseInt(plain.substring(5)) - 1);
        }
        return NAMES.entrySet().stream().filter(e -> e.getValue().equals(plain)).findFirst()
                .map(e -> Type.KEYSYM.m_84895_(e.getKey())).orElse(f_84822_);
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate. */
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public record Key(Type type, int value) {
        public String getName() {
            if (type == Type.MOUSE) {
                return "key.mouse." + (value + 1);
            }
            return "key.keyboard." + NAMES.getOrDefault(value, value < 0 ? "unknown" : String.valueOf(value)).toLowerCase(Locale.ROOT).replace('_', '.');
        }

        public Component getDisplayName() {
            return Component.m_237113_(type == Type.MOUSE ? "Button " + (value + 1) : NAMES.getOrDefault(value, value < 0 ? "Not Bound" : "Key " + value));
        }
    }
}
