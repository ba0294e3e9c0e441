// Stand-in for Minecraft's MouseHandler (host, plain): the cursor and the left button.
package net.minecraft.client;

public class MouseHandler {
    public double x;
    public double y;
    public boolean leftDown;

    /** isLeftPressed. */
    public boolean m_91560_() {
        return leftDown;
    }
}
