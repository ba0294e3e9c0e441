// Stand-in for Minecraft's EditBox (host, plain): a one-line text field that takes typed characters.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder = s -> {
    };
    private Component hint;
    private int frame;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength. */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setResponder. */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** setHint. */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** getValue. */
    public String m_94155_() {
        return value;
    }

    /** tick: the cursor blinks. */
    public void m_94120_() {
        frame++;
    }

    private void setValue(String next) {
        value = next;
        responder.accept(value);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Characters only go onto the end and Backspace only drops the last one: there is no
        // cursor position, selection or other editing key, unlike the game's EditBox.
        if (!m_93696_() || c < ' ' || value.length() >= maxLength) {
            return false;
        }
        setValue(value + c);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (m_93696_() && keyCode == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
            setValue(value.substring(0, value.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        g.m_280509_(x, y, x + f_93618_, y + f_93619_, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(x + 1, y + 1, x + f_93618_ - 1, y + f_93619_ - 1, 0xFF000000);
        boolean empty = value.isEmpty() && hint != null;
        String shown = (empty ? hint.getString() : value) + (m_93696_() && frame / 6 % 2 == 0 ? "_" : "");
        g.m_280056_(font, shown, x + 4, y + (f_93619_ - 8) / 2, empty ? 0x707070 : 0xE0E0E0, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
