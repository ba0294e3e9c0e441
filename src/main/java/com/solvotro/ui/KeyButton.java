package com.solvotro.ui;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/**
 * A key-bind button with a capture mode: while listening, the next key or
 * mouse button forwarded to it becomes the binding. Escape unbinds and
 * nothing else is special.
 */
@OnlyIn(Dist.CLIENT)
public class KeyButton extends PlateButton {
    private final KeyMapping mapping;
    private final Component label;
    private boolean listening;

    public KeyButton(int x, int y, int w, int h, Component label,
                     KeyMapping mapping) {
        // The label starts empty; refresh() fills it from the mapping.
        super(x, y, w, h, Component.m_237119_(), b -> {});
        this.mapping = mapping;
        this.label = label;
        // The captured key has to read at a glance, so it wears no icon.
        noIcon();
        tinted(Ink.GOLD);
        refresh();
    }

    public boolean listening() {
        return this.listening;
    }

    @Override
    public void m_5691_() {
        // A click only arms capture. The owning screen has to forward keys and mouse buttons to
        // key() and mouse(). Both return false when not listening, so input falls through.
        this.listening = true;
        refresh();
    }

    /**
     * Reads a key while listening. Returns whether the key was consumed;
     * Escape unbinds, anything else binds.
     */
    public boolean key(int key, int scan) {
        if (!this.listening) return false;
        bind(key == GLFW.GLFW_KEY_ESCAPE
                ? InputConstants.f_84822_
                : InputConstants.m_84827_(key, scan));
        return true;
    }

    public boolean mouse(int button) {
        if (!this.listening) return false;
        bind(InputConstants.Type.MOUSE.m_84895_(button));
        return true;
    }

    private void bind(InputConstants.Key key) {
        // The binding is applied and saved before listening ends. refresh() then shows the new key
        // without the capture markers.
        Minecraft.m_91087_().f_91066_.m_92159_(this.mapping, key);
        KeyMapping.m_90854_();
        Minecraft.m_91087_().f_91066_.m_92169_();
        this.listening = false;
        refresh();
    }

    public void refresh() {
        Component key = this.mapping.m_90862_()
                ? Component.m_237115_("solvotro.key.none")
                : this.mapping.m_90863_();
        if (this.listening) {
            // The "> … <" markers show that capture is live.
            key = Component.m_237113_("> ").m_7220_(key).m_130946_(" <");
        }
        m_93666_(Component.m_237119_().m_7220_(this.label)
                .m_130946_(": ").m_7220_(key));
    }
}
