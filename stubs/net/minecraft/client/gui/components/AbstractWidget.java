// Stand-in for Minecraft's AbstractWidget (host, plain): a box on a screen with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    /** width / height. */
    public int f_93618_;
    public int f_93619_;
    /** active. */
    public boolean f_93623_ = true;
    public boolean visible = true;
    protected boolean isHovered;
    private int x;
    private int y;
    private Component message;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** render. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            isHovered = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
            m_87963_(g, mouseX, mouseY, partialTick);
        }
    }

    /** renderWidget. */
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /** updateWidgetNarration. */
    protected abstract void m_168797_(NarrationElementOutput output);

    /** defaultButtonNarrationText. */
    protected void m_168802_(NarrationElementOutput output) {
    }

    /** getX / getY. */
    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    /** setX / setY / setWidth. */
    public void m_252865_(int x) {
        this.x = x;
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    public void m_93674_(int width) {
        this.f_93618_ = width;
    }

    /** setMessage / getMessage. */
    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    /** isHoveredOrFocused. */
    public boolean m_198029_() {
        return isHovered || focused;
    }

    /** isFocused. */
    public boolean m_93696_() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /** onClick. */
    public void m_5716_(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return f_93623_ && visible && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No click sound plays here; the game's widget plays the button sound before onClick.
        if (button == 0 && isMouseOver(mouseX, mouseY)) {
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // No onRelease hook is called here; the game's widget calls onRelease for a left release
        // before returning true.
        return button == 0;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0) {
            onDrag(mouseX, mouseY, dragX, dragY);
            return true;
        }
        return false;
    }
}
