// Stand-in for Minecraft's GuiEventListener (host, plain): what takes the player's mouse and keys.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseReleased. */
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged. */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** mouseScrolled. */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** keyPressed. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char c, int modifiers) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    /**
     * Given an empty default here; the game's GuiEventListener leaves setFocused abstract, beside
     * an abstract isFocused.
     */
    default void setFocused(boolean focused) {
    }
}
