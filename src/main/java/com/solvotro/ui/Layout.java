package com.solvotro.ui;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Text that stays within the room it is given. This draws at native size
 * when there is room and scales down (never up, never below {@link #MIN_SCALE})
 * when there isn't, then clips to the room it was given, since text at the
 * minimum scale can still be wider than that.
 */
@OnlyIn(Dist.CLIENT)
public final class Layout {
    private Layout() {}

    /** Below half size the glyphs smudge. */
    private static final float MIN_SCALE = 0.5F;

    private enum Align { LEFT, RIGHT, CENTRE }

    public static int drawLeft(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int color) {
        return draw(g, font, text, x, y, maxWidth, color, Align.LEFT);
    }

    /** Right-anchored at 'right': the right edge stays put however long the run grows. */
    public static int drawRight(GuiGraphics g, Font font, Component text, int right, int y, int maxWidth, int color) {
        return draw(g, font, text, right, y, maxWidth, color, Align.RIGHT);
    }

    public static void drawCentered(GuiGraphics g, Font font, Component text, int centerX, int y, int maxWidth, int color) {
        draw(g, font, text, centerX, y, maxWidth, color, Align.CENTRE);
    }

    /**
     * A spelled-out run with 'tracking' pixels opened up between the glyphs,
     * for small labels. The width charged back to the caller covers the
     * glyphs and the gaps between them, without a gap after the last one.
     *
     * When the tracked run would exceed {@code maxWidth} it falls back to the
     * normal fitted {@link #drawLeft}: tracking must never be the thing that
     * makes a row ride over its neighbour. Returns the width consumed.
     */
    public static int tracked(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int color, int tracking) {
        String run = text.getString();
        if (run.isEmpty()) return 0;
        int natural = font.m_92895_(run);
        // For example, "ABC" with a natural width of 17 and tracking 1 gives 19, since there is no
        // gap after the last glyph.
        int full = natural + tracking * (run.length() - 1);
        // Too long to track on: shed the spacing and let the run fit itself.
        if (full > maxWidth) return draw(g, font, text, x, y, maxWidth, color, Align.LEFT);
        int cursor = x;
        for (int i = 0; i < run.length(); i++) {
            // Draw one glyph at a time off the same run we measured.
            String glyph = run.substring(i, i + 1);
            g.m_280056_(font, glyph, cursor, y, color, false);
            // Each glyph is measured on its own, so the cursor follows the font's per-glyph
            // widths.
            cursor += font.m_92895_(glyph) + tracking;
        }
        return full;
    }

    /**
     * How much room a run this long wants, capped at 'maxWidth' and at the
     * same point the draw sheds its width to fit — so a caption can claim
     * exactly the run it will occupy.
     */
    public static int widthOf(Font font, Component text, int maxWidth) {
        if (maxWidth <= 0) return 0;
        int width = font.m_92852_(text);
        if (width <= maxWidth) return width;
        // Whenever the run is wider than maxWidth, this comes to maxWidth, the same value draw
        // returns. For example, 200 into 80 gives max(0.5, 0.4) × 200 = 100, capped to 80.
        return Math.min(maxWidth, Math.round(width * Math.max(MIN_SCALE, (float) maxWidth / width)));
    }

    /**
     * A line of running text, wrapped across several rows rather than clipped
     * to one. Returns the height the block took, so the caller can place
     * whatever follows it.
     */
    public static int drawWrapped(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int maxLines, int color) {
        if (maxWidth <= 0 || maxLines <= 0) return 0;
        List<FormattedCharSequence> lines = font.m_92923_(text, maxWidth);
        int drawn = Math.min(maxLines, lines.size());
        for (int i = 0; i < drawn; i++) {
            // Rows are 10 px apart. Lines past maxLines are dropped without a marker.
            g.m_280649_(font, lines.get(i), x, y + i * 10, color, false);
        }
        return drawn * 10;
    }

    /**
     * Draws 'text' centred in the box at x, y, shrinking it to fit and
     * clipping whatever still overflows at the minimum scale.
     */
    public static void drawFitted(GuiGraphics g, Font font, Component text, int x, int y, int width, int height, int color) {
        int natural = font.m_92852_(text);
        // Vertical centring uses an 8 px glyph height, not the 9 px line.
        int line = 9 - 1;
        if (natural <= width) {
            g.m_280614_(font, text, x + (width - natural) / 2, y + (height - line) / 2, color, false);
            return;
        }
        float scale = Math.max(MIN_SCALE, (float) width / natural);
        float drawn = Math.min(width, natural * scale);
        float drawnHeight = line * scale;
        // Clipping happens only at the floor. For example, natural 200 in width 60 scales by 0.5
        // to 100 and clips, while natural 100 scales by 0.6 to 60 and does not.
        boolean clip = natural * scale > width + 0.5F;
        if (clip) g.m_280588_(x, y, x + width, y + height);
        g.m_280168_().m_85836_();
        // The offset comes before the scale, so it is in unscaled pixels and the text is drawn at
        // 0,0.
        g.m_280168_().m_252880_(x + (width - drawn) / 2.0F, y + (height - drawnHeight) / 2.0F, 0.0F);
        g.m_280168_().m_85841_(scale, scale, 1.0F);
        g.m_280614_(font, text, 0, 0, color, false);
        g.m_280168_().m_85849_();
        if (clip) g.m_280618_();
    }

    private static int draw(GuiGraphics g, Font font, Component text, int anchor, int y, int maxWidth, int color, Align align) {
        if (maxWidth <= 0) return 0;
        int width = font.m_92852_(text);
        if (width <= maxWidth) {
            g.m_280614_(font, text, originFor(anchor, width, align), y, color, false);
            return width;
        }
        float scale = Math.max(MIN_SCALE, (float) maxWidth / width);
        // This is rounded and capped, so a caller never gets back more than maxWidth.
        int drawn = Math.min(maxWidth, Math.round(width * scale));
        int originX = originFor(anchor, drawn, align);
        // The scaled run is still fractionally over at the minimum, so clip
        // the last pixel or two rather than let them leak out of view.
        boolean clip = width * scale > maxWidth + 0.5F;
        // The band runs 1 px above and below the 9 px line so ascenders and descenders survive.
        // Only the horizontal overrun is cut.
        if (clip) g.m_280588_(originX, y - 1, originX + maxWidth, y + 9 + 1);
        g.m_280168_().m_85836_();
        // This re-centres the shrunk line within 9 px. At scale 0.5 it shifts down 2.25 px.
        g.m_280168_().m_252880_(originX, y + (9 - 9 * scale) * 0.5F, 0.0F);
        g.m_280168_().m_85841_(scale, scale, 1.0F);
        g.m_280614_(font, text, 0, 0, color, false);
        g.m_280168_().m_85849_();
        if (clip) g.m_280618_();
        return drawn;
    }

    private static int originFor(int anchor, int width, Align align) {
        return switch (align) {
            case LEFT -> anchor;
            case RIGHT -> anchor - width;
            // Integer halving puts odd widths a pixel left. Width 7 starts at anchor - 3.
            case CENTRE -> anchor - width / 2;
        };
    }
}
