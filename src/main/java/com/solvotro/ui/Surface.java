package com.solvotro.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Surfaces, wells, and the other solid objects the screen is built from.
 *
 * <p>Every routine here fills exactly the rectangle asked for, with 2-pixel chamfered corners, so
 * several of them can stand on one plate and meet cleanly.
 *
 * <p>The vocabulary is small on purpose — a plate (one matte surface), a keyline (the hairline along
 * its chamfered edge), a shadow (what gives plates height), a well (a recess cut into the page), a
 * meter (something filled in live), chips and a focus ring. Callers compose screens out of these.
 */
@OnlyIn(Dist.CLIENT)
public final class Surface {

    private Surface() {
    }

    /** One matte, solid surface with chamfered corners: no shadow and no keyline, so abutting plates
     * can share an edge without their line work colliding. */
    public static void plate(GuiGraphics g, int x, int y, int w, int h, int colour) {
        // A zero or negative size draws nothing.
        if (w <= 0 || h <= 0) {
            return;
        }
        final int c = Ink.CHAMFER;
        // Too small to fit two 2-pixel corners on a side, so it falls back to a square-cornered
        // rectangle.
        if (w <= c * 2 || h <= c * 2) {
            g.m_280509_(x, y, x + w, y + h, colour);
            return;
        }
        // This is a full-height middle strip plus two side strips that stop 2 pixels short of top
        // and bottom. The four 2x2 corner squares stay unfilled, which forms the chamfer.
        g.m_280509_(x + c, y, x + w - c, y + h, colour);
        g.m_280509_(x, y + c, x + c, y + h - c, colour);
        g.m_280509_(x + w - c, y + c, x + w, y + h - c, colour);
    }

    /** The hairline drawn around a plate's chamfered outline. Separate from {@link #plate} on purpose:
     * the keyline is a border with a hollow middle and a plate is a solid fill. */
    public static void keyline(GuiGraphics g, int x, int y, int w, int h, int colour) {
        if (w <= 0 || h <= 0) {
            return;
        }
        final int c = Ink.CHAMFER;
        // Four straight edges each stop 2 pixels short of the corners. One pixel at each inner
        // corner step then joins them into the chamfered outline.
        g.m_280509_(x + c, y, x + w - c, y + 1, colour);
        g.m_280509_(x + c, y + h - 1, x + w - c, y + h, colour);
        g.m_280509_(x, y + c, x + 1, y + h - c, colour);
        g.m_280509_(x + w - 1, y + c, x + w, y + h - c, colour);
        g.m_280509_(x + 1, y + 1, x + 2, y + 2, colour);
        g.m_280509_(x + w - 2, y + 1, x + w - 1, y + 2, colour);
        g.m_280509_(x + 1, y + h - 2, x + 2, y + h - 1, colour);
        g.m_280509_(x + w - 2, y + h - 2, x + w - 1, y + h - 1, colour);
    }

    /**
     * A drop shadow: {@code depth} rings of successively fainter black plates around the given
     * rectangle, shifted one pixel down, so the plate looks lifted off the floor.
     */
    public static void shadow(GuiGraphics g, int x, int y, int w, int h, int depth) {
        for (int i = 1; i <= depth; i++) {
            // Each ring is fainter than the last: depth 3 gives alphas 70, 35 and 23. Ring i
            // reaches i pixels past every side and is moved 1 pixel down. A depth of 0 or less
            // draws nothing.
            int alpha = Math.round(70.0f / i);
            Surface.plate(g, x - i, y - i + 1, w + i * 2, h + i * 2, alpha << 24);
        }
    }

    /** A raised metal panel: shadow below, face in the middle, a keyline at the chamfer, a gloss
     * along the top and a dark line along the bottom. */
    public static void panel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_286007_(() -> {
            // The shadow goes before the face so the plate covers its inside and only the edge
            // shows.
            Surface.shadow(g, x, y, w, h, 3);
            Surface.plate(g, x, y, w, h, Ink.PANEL);
            Surface.keyline(g, x, y, w, h, Ink.LINE);
            g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, Ink.BEVEL);
            g.m_280509_(x + 2, y + h - 2, x + w - 2, y + h - 1, Ink.SHADE);
        });
    }

    /**
     * A card with an accent rail along its left edge.
     *
     * @param tint the colour its rail is lit in.
     * @param lift how raised it looks: {@code 0} sits flat and {@code 1} is fully lifted, with a
     *             brighter face, an accent wash and a fully lit rail.
     */
    public static void card(GuiGraphics g, int x, int y, int w, int h, int tint, float lift) {
        g.m_286007_(() -> {
            Surface.shadow(g, x, y, w, h, 1);
            Surface.plate(g, x, y, w, h, Ink.mix(Ink.RAISED, Ink.RAISED_HOVER, lift));
            // A lifted card's face is washed with its own accent.
            if (lift > 0.01f) {
                // Skipped when lift is at most 0.01, where the wash would be all but invisible.
                Surface.plate(g, x, y, w, h, Ink.alpha(tint, 0.05f * lift));
            }
            // The rail carries the identity — partly lit at rest, brighter as the card lifts.
            g.m_280509_(x, y + 2, x + 2, y + h - 2, Ink.alpha(tint, 0.30f + 0.50f * lift));
            // Drawn after the rail so the outline stays visible over the rail's outer column.
            Surface.keyline(g, x, y, w, h, Ink.LINE);
            g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, Ink.BEVEL);
        });
    }

    /**
     * A well: a dark, recessed frame with shaded top and left edges and a faint highlight along the
     * bottom, so it looks like a hole in the page.
     */
    public static void well(GuiGraphics g, int x, int y, int w, int h) {
        g.m_286007_(() -> {
            Surface.plate(g, x, y, w, h, Ink.SUNKEN);
            g.m_280509_(x + 2, y, x + w - 2, y + 1, 0x66000000);
            g.m_280509_(x, y + 2, x + 1, y + h - 2, 0x40000000);
            g.m_280509_(x + 2, y + h - 1, x + w - 2, y + h, Ink.BEVEL);
            Surface.keyline(g, x, y, w, h, Ink.LINE_SOFT);
        });
    }

    /**
     * A HUD backing: a dark translucent plate with a keyline, a gloss along the top and accent corner
     * brackets. {@code opacity} scales every part, so fading the HUD fades the whole card; nothing is
     * drawn at all when it is nearly zero.
     */
    public static void hud(GuiGraphics g, int x, int y, int w, int h, int tint, float opacity) {
        if (opacity <= 0.01f) {
            return;
        }
        g.m_286007_(() -> {
            // Near-black shade under the card keeps it readable over a bright backdrop.
            Surface.plate(g, x, y, w, h, Ink.alpha(Ink.INK_850, 0.86f * opacity));
            // The edge rides the opacity too, so the frame fades with the contents.
            Surface.keyline(g, x, y, w, h, Ink.alpha(Ink.INK_950, 0.90f * opacity));
            // Lit from above.
            g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, Ink.alpha(0xFFFFFFFF, 0.11f * opacity));
            // Corner brackets in the accent colour.
            int tick = Ink.alpha(tint, 0.85f * opacity);
            // Brackets appear only at the top-left and bottom-right corners, each made of two
            // 4-pixel arms set one pixel in from the edge.
            g.m_280509_(x + 1, y + 1, x + 5, y + 2, tick);
            g.m_280509_(x + 1, y + 1, x + 2, y + 5, tick);
            g.m_280509_(x + w - 5, y + h - 2, x + w - 1, y + h - 1, tick);
            g.m_280509_(x + w - 2, y + h - 5, x + w - 1, y + h - 1, tick);
        });
    }

    /** A two-pixel divider: a dark line with a faint light line beneath it. */
    public static void rule(GuiGraphics g, int x, int y, int w) {
        // The dark row sits at y and the light row at y + 1, so a rule always takes two rows.
        g.m_280509_(x, y, x + w, y + 1, 0x59000000);
        g.m_280509_(x, y + 1, x + w, y + 2, 0x1AFFFFFF);
    }

    /** A section rule: tracked label followed by a line to the right margin. */
    public static void section(GuiGraphics g, Font font, Component text, int x, int y, int w, int tint) {
        // The label is limited to the width minus 12, and the rule is only drawn if room is left for it.
        int ink = Layout.tracked(g, font, text, x, y, w - 12, tint & 0xFFFFFF, 1);
        // This leaves 8 pixels of gap after the label's ink. The rule sits 3 pixels below the
        // label's top.
        int ruleX = x + ink + 8;
        if (ruleX < x + w) {
            Surface.rule(g, ruleX, y + 3, x + w - ruleX);
        }
    }

    /**
     * A small status pill that hugs its own text, so the plate ends where the text ends.
     *
     * @return the width it used, so a caller stacking several on one row knows where the next starts.
     */
    public static int chip(GuiGraphics g, Font font, Component text, int x, int y, int tint) {
        // The pill is 10 pixels wider than the text, 5 of padding each side, matching the x + 5
        // and w - 10 used for the text. The height is fixed at 12.
        int w = Layout.widthOf(font, text, 120) + 10;
        Surface.plate(g, x, y, w, 12, Ink.deep(tint));
        Surface.keyline(g, x, y, w, 12, Ink.alpha(tint, 0.45f));
        Layout.drawLeft(g, font, text, x + 5, y + 2, w - 10, tint & 0xFFFFFF);
        return w;
    }

    /** Same pill, anchored by its right edge — for status that belongs against the margin. */
    public static int chipRight(GuiGraphics g, Font font, Component text, int right, int y, int tint) {
        // Measured the same way chip measures, so right - w puts the pill's right edge exactly on
        // right.
        int w = Layout.widthOf(font, text, 120) + 10;
        Surface.chip(g, font, text, right - w, y, tint);
        return w;
    }

    /**
     * A meter: a dark channel with a gradient fill up to {@code fraction} and a brighter column at the
     * head of the fill.
     *
     * @param fraction 0..1, clamped.
     */
    public static void meter(GuiGraphics g, int x, int y, int w, int h, float fraction, int tint) {
        if (w <= 0 || h <= 0) {
            return;
        }
        float f = Mth.m_14036_(fraction, 0.0f, 1.0f);
        // The fill runs inside a 1-pixel inset. With w 50 at half, the fill is 24 pixels, and a
        // full meter reaches x + w - 1.
        int fill = Math.round((w - 2) * f);
        g.m_286007_(() -> {
            g.m_280509_(x, y, x + w, y + h, Ink.INK_950);
            g.m_280509_(x, y, x + w, y + 1, 0x66000000);
            g.m_280509_(x, y + h - 1, x + w, y + h, Ink.BEVEL);
            // An empty meter keeps the channel but shows no fill and no head. The return only
            // leaves the lambda.
            if (fill <= 0) {
                return;
            }
            // The last filled column is x + fill, which the head then redraws brighter.
            g.m_280024_(x + 1, y + 1, x + 1 + fill, y + h - 1, Ink.glow(tint), Ink.solid(tint));
            // The head: a single brighter column marking where the fill ends.
            g.m_280509_(x + fill, y + 1, x + 1 + fill, y + h - 1, Ink.lighten(Ink.solid(tint), 0.55f));
        });
    }

    /** The pulsing double ring around whatever holds keyboard focus. */
    public static void focus(GuiGraphics g, int x, int y, int w, int h, int tint) {
        float breathe = 0.55f + Ink.breathe(Ink.time() * 2.2f) * 0.45f;
        // The rings reach up to 2 pixels past the given rectangle. The outer ring is a quarter as
        // opaque as the inner.
        Surface.keyline(g, x - 1, y - 1, w + 2, h + 2, Ink.alpha(tint, breathe));
        Surface.keyline(g, x - 2, y - 2, w + 4, h + 4, Ink.alpha(tint, breathe * 0.25f));
    }

    /** A full-screen scrim: near-black, with a faint accent tint fading in from the top and bottom. */
    public static void scrim(GuiGraphics g, int w, int h, int tint) {
        g.m_280509_(0, 0, w, h, Ink.SCRIM);
        // The screen is split at h / 2: the top gradient fades out toward the middle and the
        // bottom one fades in below it. With an odd h, the lower half gets the extra row.
        g.m_280024_(0, 0, w, h / 2, Ink.alpha(tint, 0.14f), 0);
        g.m_280024_(0, h / 2, w, h, 0, Ink.alpha(tint, 0.18f));
    }

    /** Placeholder text for an empty area: wrapped and centred in the given rectangle. */
    public static void empty(GuiGraphics g, Font font, Component text, int x, int y, int w, int h) {
        // The text block is at most 220 wide and 8 pixels in from each side. With w 300 it wraps
        // at 220 and starts 40 pixels in.
        int wrap = Math.min(w - 16, 220);
        int left = x + (w - wrap) / 2;
        int top = y + h / 2;
        // The text starts one line above the vertical centre.
        Layout.drawWrapped(g, font, text, left, top - font.f_92710_, wrap, 3, Ink.TEXT_FAINT);
    }
}
