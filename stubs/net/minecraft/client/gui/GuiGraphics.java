// Stand-in for Minecraft's GuiGraphics (host, plain): paints into an image and records each text run it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Vector3f;

public class GuiGraphics {
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    private final BufferedImage image;
    private final List<String> texts;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    /** Text runs go to {@code texts} as {@code "text" x y #rrggbb}, where they are not scissored away. */
    public GuiGraphics(BufferedImage image, List<String> texts) {
        this.image = image;
        this.texts = texts;
    }

    /** pose. */
    public PoseStack m_280168_() {
        return pose;
    }

    /** drawManaged. */
    public void m_286007_(Runnable draw) {
        // Just runs the drawing; the game's drawManaged flushes its batched buffers before and
        // after.
        draw.run();
    }

    /** fill. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        m_280024_(x1, y1, x2, y2, argb, argb);
    }

    /** fillGradient, top colour to bottom colour. */
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        Vector3f a = at(x1, y1);
        Vector3f b = at(x2, y2);
        int left = Math.round(Math.min(a.x, b.x));
        int upper = Math.round(Math.min(a.y, b.y));
        int lower = Math.round(Math.max(a.y, b.y));
        Rectangle area = new Rectangle(left, upper, Math.round(Math.max(a.x, b.x)) - left, lower - upper).intersection(clip());
        for (int y = area.y; y < area.y + area.height; y++) {
            int colour = mix(top, bottom, (y + 0.5F - upper) / (lower - upper));
            for (int x = area.x; x < area.x + area.width; x++) {
                blend(x, y, colour);
            }
        }
    }

    /** enableScissor, in screen coordinates, within any scissor already on. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        // The rectangle is used as image pixels; the game scales it by the GUI scale into window
        // pixels.
        scissors.push(new Rectangle(x1, y1, x2 - x1, y2 - y1).intersection(clip()));
    }

    /** disableScissor. */
    public void m_280618_() {
        scissors.pop();
    }

    /** drawString. */
    public int m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        // The shadow flag is ignored and the text is drawn in an AWT monospaced font; the game
        // draws its own glyphs and, with shadow, a darkened copy one pixel off.
        Vector3f p = at(x, y);
        float scale = pose.m_85850_().m_252922_().m00();
        // As in the game, a colour without alpha is drawn opaque.
        int argb = (rgb & 0xFC000000) == 0 ? rgb | 0xFF000000 : rgb;
        if (clip().contains(Math.round(p.x), Math.round(p.y))) {
            texts.add(String.format("\"%s\" %d %d #%06X", text, Math.round(p.x), Math.round(p.y), rgb & 0xFFFFFF));
        }
        Graphics2D g = image.createGraphics();
        g.setClip(clip());
        g.setColor(new Color(argb, true));
        g.setFont(PLAIN.deriveFont(10F * scale));
        g.drawString(text, p.x, p.y + 8F * scale);
        g.dispose();
        return x + font.m_92895_(text);
    }

    /** drawString. */
    public int m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, rgb, shadow);
    }

    /** drawString. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int rgb, boolean shadow) {
        return m_280056_(font, text.text(), x, y, rgb, shadow);
    }

    /** renderTooltip: a dark box beside the cursor. */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        int w = font.m_92852_(text);
        // A plain dark box; the game's tooltip adds a gradient border and keeps the box on screen.
        m_280509_(mouseX + 9, mouseY - 15, mouseX + 15 + w, mouseY - 3, 0xF0100010);
        m_280614_(font, text, mouseX + 12, mouseY - 12, 0xFFFFFF, true);
    }

    private Vector3f at(int x, int y) {
        return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0F));
    }

    private Rectangle clip() {
        return scissors.isEmpty() ? new Rectangle(0, 0, image.getWidth(), image.getHeight()) : scissors.peek();
    }

    private static int mix(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }

    private void blend(int x, int y, int argb) {
        int alpha = argb >>> 24;
        if (alpha != 0) {
            image.setRGB(x, y, mix(image.getRGB(x, y), argb, alpha / 255F) | 0xFF000000);
        }
    }
}
