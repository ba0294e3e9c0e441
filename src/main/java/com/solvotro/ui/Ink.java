package com.solvotro.ui;

import net.minecraft.Util;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The panel's drawing vocabulary: one palette and the arithmetic — fading,
 * mixing, easing — the screens otherwise all need, written once.
 */
@OnlyIn(Dist.CLIENT)
public final class Ink {
    private Ink() {}

    // The ink scale, darkest to lightest.
    public static final int INK_950 = 0xFF04070A;
    public static final int INK_900 = 0xFF070B10;
    public static final int INK_850 = 0xFF0A1017;
    public static final int INK_800 = 0xFF0E141D;
    public static final int INK_700 = 0xFF131C26;
    public static final int INK_600 = 0xFF1A2431;
    public static final int INK_500 = 0xFF24303F;
    public static final int INK_400 = 0xFF34455A;
    public static final int INK_300 = 0xFF4C6076;
    public static final int INK_200 = 0xFF7B8FA2;
    public static final int INK_100 = 0xFFB4C3CF;
    public static final int INK_050 = 0xFFE7EFF5;

    // Surfaces, named for their use.
    public static final int PANEL = INK_800;
    public static final int RAISED = INK_700;
    public static final int RAISED_HOVER = INK_600;
    public static final int SUNKEN = INK_850;
    public static final int LINE = INK_500;
    /**
     * Unlike the other surfaces, this carries a low alpha (0x33).
     */
    public static final int LINE_SOFT = 0x33243040;

    /** Bevel: a thin inner light along the top, like a machined lip. */
    public static final int BEVEL = 0x1FFFFFFF;
    /** Bevel: the matching shadow along the bottom. */
    public static final int SHADE = 0x5C000000;
    /** The world behind a modal dialog. */
    public static final int SCRIM = 0xF2050810;

    // Type.
    public static final int TEXT = 0xE9F1F6;
    /**
     * The text colours carry no alpha byte (alpha 0). Pass them through solid() or alpha() where a
     * fill needs them visible.
     */
    public static final int TEXT_SOFT = 0x9DB0C0;
    public static final int TEXT_FAINT = 0x6C7F91;
    public static final int TEXT_OFF = 0x46586A;

    // The seafoam ramp.
    public static final int SEA_BRIGHT = 0xFFA8ECF3;
    public static final int SEA = 0xFF6FD0DD;
    public static final int SEA_DEEP = 0xFF2E93AC;

    // Status colours.
    public static final int GOLD = 0xFFF2C75C;
    public static final int ROYAL = 0xFF9C7BEE;
    public static final int GOOD = 0xFF74D69A;
    public static final int BAD = 0xFFF0737F;
    public static final int WARN = 0xFFF2B457;

    // Spacing.
    public static final int S1 = 4;
    public static final int S2 = 8;
    public static final int S4 = 16;
    /**
     * CONTROL is 20 and ROW is 24.
     */
    public static final int CONTROL = 5 * S1;
    public static final int ROW = 6 * S1;
    public static final int GAP = S2;
    /** Corner cut size. */
    public static final int CHAMFER = S1 / 2;

    /** The colour at a given opacity; 'amount' in [0,1]. */
    public static int alpha(int colour, float amount) {
        // This replaces any existing alpha outright. For example, alpha(SEA, 0.6F) gives 153, i.e.
        // 0x99.
        int a = Math.round(Mth.m_14036_(amount, 0.0F, 1.0F) * 255.0F);
        return (a << 24) | (colour & 0x00FFFFFF);
    }

    /** The colour with its existing opacity scaled: fade a mark to nothing. */
    public static int fade(int colour, float amount) {
        // This scales the alpha the colour already has. An opaque colour at 0.45 gives 115, while
        // an alpha-0 colour stays at 0.
        int a = Math.round((colour >>> 24) * Mth.m_14036_(amount, 0.0F, 1.0F));
        return (a << 24) | (colour & 0x00FFFFFF);
    }

    /** Blend from one colour to another; t in [0,1], alpha included. */
    public static int mix(int from, int to, float t) {
        float k = Mth.m_14036_(t, 0.0F, 1.0F);
        // The unsigned shift keeps an 0xFF alpha from reading as negative. The other channels are
        // masked instead.
        int a = Math.round(Mth.m_14179_(k, from >>> 24, to >>> 24));
        int r = Math.round(Mth.m_14179_(k, (from >> 16) & 0xFF, (to >> 16) & 0xFF));
        int g = Math.round(Mth.m_14179_(k, (from >> 8) & 0xFF, (to >> 8) & 0xFF));
        int b = Math.round(Mth.m_14179_(k, from & 0xFF, to & 0xFF));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Mix toward white: used to lift a tint off a dark surface. */
    public static int lighten(int colour, float t) {
        // The target is always opaque white, so a translucent colour also gains opacity as it
        // lightens.
        return mix(colour, 0xFFFFFFFF | (colour & 0x00FFFFFF), t);
    }

    /** A tint forced opaque. */
    public static int solid(int tint) {
        return 0xFF000000 | (tint & 0x00FFFFFF);
    }

    /** A tint cut down to a panel colour, kept within reach of the ink. */
    public static int deep(int tint) {
        // The result is 78% ink and 22% tint, forced opaque before mixing.
        return mix(solid(tint), INK_900, 0.78F);
    }

    /** A tint lifted toward white, for glowing text. */
    public static int glow(int tint) {
        return mix(solid(tint), 0xFFFFFFFF, 0.35F);
    }

    /** Ease-out cubic: fast to start, settling cleanly. */
    public static float easeOut(float t) {
        float f = 1.0F - Mth.m_14036_(t, 0.0F, 1.0F);
        return 1.0F - f * f * f;
    }

    /** A slow 0..1 pulse over the given time, for things that ask to be seen. */
    public static float breathe(float seconds) {
        return (Mth.m_14031_(seconds) + 1.0F) * 0.5F;
    }

    /** Seconds on a wrapping clock, for animations. */
    public static float time() {
        // The modulus keeps the result under 1000 s, so the float still resolves milliseconds.
        // Animations jump once per wrap.
        return (Util.m_137550_() % 1_000_000L) / 1000.0F;
    }
}
