// Stand-in for Minecraft's Screen (host, plain): widgets, focus, and the routing of the player's input.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen implements GuiEventListener {
    /** title, minecraft, width, height, font. */
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    private final List<AbstractWidget> widgets = new ArrayList<>();
    @Nullable
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public List<AbstractWidget> children() {
        return widgets;
    }

    /** Called by setScreen each time the screen opens: widgets are laid out anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        // Forge's ScreenEvent.Init.Pre and Init.Post are not posted around this, as they are in
        // the game.
        m_232761_();
    }

    /** init. */
    protected void m_7856_() {
    }

    /** rebuildWidgets. */
    protected void m_232761_() {
        widgets.clear();
        setFocused(null);
        m_7856_();
    }

    /** addRenderableWidget. */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** setInitialFocus. */
    protected void m_264313_(GuiEventListener listener) {
        setFocused(listener);
    }

    private void setFocused(@Nullable GuiEventListener listener) {
        if (focused != null) {
            focused.setFocused(false);
        }
        focused = listener;
        if (listener != null) {
            listener.setFocused(true);
        }
    }

    /** render. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground. */
    public void m_280273_(GuiGraphics g) {
        // Always a flat dark fill; in a world the game fades it to 0xD0101010 at the bottom, and
        // without one it draws the dirt background.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** tick. */
    public void m_86600_() {
    }

    /** onClose. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** isPauseScreen. */
    public boolean m_7043_() {
        return true;
    }

    /** shouldCloseOnEsc. */
    public boolean m_6913_() {
        return true;
    }

    /** removed. */
    public void m_7861_() {
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Tab and the arrow keys do not move focus here as they do in the game.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        return focused != null && focused.charTyped(c, modifiers);
    }

    /** The widget that takes a click gets the focus, and a left press starts a drag. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                setFocused(widget);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    /** Drag and release go to the widget that took the press. */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        boolean was = dragging;
        dragging = false;
        // Only the widget that took the press hears the release; the game's screen sends it to the
        // child under the cursor.
        return was && focused != null && focused.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY) && widget.m_6050_(mouseX, mouseY, delta)) {
                return true;
            }
        }
        return false;
    }
}
