// Stand-in for Minecraft's KeyMapping (host, plain): a named binding, held state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int keyCode) {
        this.name = name;
        this.key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        ALL.put(name, this);
        m_90854_();
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /** setKey; the key-to-mapping table follows only on resetMapping. */
    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    /** resetMapping: rebuilds the key-to-mapping table. */
    public static void m_90854_() {
        MAP.clear();
        ALL.values().forEach(m -> MAP.computeIfAbsent(m.key, k -> new ArrayList<>()).add(m));
    }

    /** isUnbound. */
    public boolean m_90862_() {
        return key.equals(InputConstants.f_84822_);
    }

    /** getTranslatedKeyMessage. */
    public Component m_90863_() {
        return key.getDisplayName();
    }

    /** matches. */
    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode != -1 && key.type() == InputConstants.Type.KEYSYM && key.value() == keyCode;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    /** The host's input: a press queues a click for each mapping on that key. */
    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key, List.of()).forEach(m -> m.clicks++);
    }

    public static void set(InputConstants.Key key, boolean down) {
        MAP.getOrDefault(key, List.of()).forEach(m -> m.down = down);
    }
}
