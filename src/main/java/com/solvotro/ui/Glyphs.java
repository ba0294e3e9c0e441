package com.solvotro.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** In-house pixel glyphs, square-pixelled because the hud is. */
@OnlyIn(Dist.CLIENT)
public final class Glyphs {
    private Glyphs() {}

    /**
     * A microphone, 7x10: a capsule head and a stand. Haloed while lit,
     * optionally struck through.
     */
    public static void microphone(GuiGraphics g, int x, int y, int colour,
                                  boolean struck, float hot) {
        // The halo is skipped below 0.01. At hot = 1 its alpha is 0.18 × 255, about 46, and it
        // spans 2 px past the 7x10 glyph on every side.
        if (hot > 0.01F) {
            // A quiet halo so the glyph reads as alive, not just lit.
            Surface.plate(g, x - 2, y - 2, 11, 14,
                    Ink.alpha(Ink.SEA, 0.18F * hot));
        }
        // Capsule: a rounded head (taller sides, flat cap/base), square
        // edges read better at four pixels than any genuine curve.
        g.m_280509_(x + 2, y,     x + 5, y + 6,  colour); // cap
        g.m_280509_(x + 1, y + 1, x + 6, y + 5,  colour); // widest
        // These two side columns fill rows 3 to 5, giving the head its taller sides.
        g.m_280509_(x,     y + 3, x + 1, y + 6,  colour);
        g.m_280509_(x + 6, y + 3, x + 7, y + 6,  colour);
        g.m_280509_(x + 1, y + 6, x + 6, y + 7,  colour); // base
        // Stand and foot.
        g.m_280509_(x + 3, y + 7,  x + 4, y + 9, colour);
        g.m_280509_(x + 2, y + 9,  x + 5, y + 10, colour);
        if (struck) {
            // A red diagonal bar.
            for (int i = 0; i < 9; i++) {
                // One pixel per row, from column 7 down to column -1 over rows 0 to 8. The bar
                // overhangs the 7-wide glyph by a pixel on each side.
                g.m_280509_(x + 7 - i, y + i, x + 8 - i, y + i + 1, Ink.BAD);
            }
        }
    }
    /**
     * A padlock, 5x7.
     */
    public static void lock(GuiGraphics g, int x, int y, int colour) {
        // Shackle: an arch rising above the body.
        g.m_280509_(x + 1, y,     x + 4, y + 1, colour); // crown
        // Both legs overlap the crown on row 0, so the arch has no gap at its corners.
        g.m_280509_(x + 1, y,     x + 2, y + 3, colour); // left leg up
        g.m_280509_(x + 3, y,     x + 4, y + 3, colour); // right leg up
        // Body.
        g.m_280509_(x,     y + 3, x + 5, y + 7, colour);
        // Keyhole, punched out of the body.
        g.m_280509_(x + 2, y + 4, x + 3, y + 6, Ink.INK_900);
    }

}
