package com.solvotro.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Every page's buttons: a plate housing with a tinted backlight line that
 * grows on hover, and a little fish in the housing's corner.
 */
@OnlyIn(Dist.CLIENT)
public class PlateButton extends Button {
    private int iconBody = Ink.SEA_DEEP;
    private int iconFin = Ink.SEA;
    private boolean icon = true;
    private boolean quiet;
    private int tint = Ink.SEA;
    /** 0..1 hover phase, eased so a cursor passing through doesn't flicker. */
    private float hover;

    public PlateButton(int x, int y, int w, int h, Component label, OnPress press) {
        super(x, y, w, h, label, press, Button.f_252438_);
    }

    public PlateButton withIcon(int body, int fin) {
        this.iconBody = body;
        this.iconFin = fin;
        this.icon = true;
        return this;
    }

    /** A wordier function keeps its words: the fish stands down. */
    public PlateButton noIcon() {
        this.icon = false;
        return this;
    }

    /** The tint of the backlight, hover wash and focus ring. */
    public PlateButton tinted(int colour) {
        this.tint = colour;
        return this;
    }

    /**
     * Drop the housing and the icon: only a faint tint wash on hover, the
     * backlight and the label remain.
     */
    public PlateButton subtle() {
        this.quiet = true;
        this.icon = false;
        return this;
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        boolean hot = m_198029_() && this.f_93623_;
        // The phase steps 0.18 per draw, so a full ramp takes six frames either way. A disabled
        // button never warms.
        this.hover = Mth.m_14036_(this.hover + (hot ? 0.18F : -0.18F), 0.0F, 1.0F);
        float e = Ink.easeOut(this.hover);
        int x = m_252754_();
        int y = m_252907_();
        int w = this.f_93618_;
        int h = this.f_93619_;
        // Held means the cursor is on it and the left button is down: the
        // housing sinks by a pixel.
        boolean held = hot && Minecraft.m_91087_().f_91067_.m_91560_();
        int drop = held ? 1 : 0;

        if (!this.quiet) {
            // The housing moves down by 'drop' and loses the same height, so its bottom edge stays
            // put.
            plate(g, x, y + drop, w, h - drop, e, held);
        } else if (e > 0.01F) {
            Surface.plate(g, x, y, w, h, Ink.alpha(this.tint, 0.07F * e));
        }

        // The backlight: a tinted line across the base that grows with the
        // hover.
        if (e > 0.01F) {
            // The line is inset 2 px each side at full hover. For example, w = 100 at e = 0.5
            // gives 48 px, centred.
            int run = Math.round((w - 4) * e);
            int at = x + w / 2 - run / 2;
            // There are two rows: the base line at 0.9 alpha and a 0.35 glow above it. Both stay on
            // the housing's bottom edge, which the drop leaves in place.
            g.m_280509_(at, y + h - 1, at + run, y + h, Ink.alpha(this.tint, 0.9F));
            g.m_280509_(at, y + h - 2, at + run, y + h - 1, Ink.alpha(this.tint, 0.35F));
        }

        if (m_93696_() && this.f_93623_) {
            Surface.focus(g, x, y, w, h, this.tint);
        }

        // Narrow buttons keep their words and lose the icon.
        boolean fish = this.icon && w >= 84;
        if (fish) fish(g, x + 9, y + h / 2 - 3 + drop, this.f_93623_ ? 1.0F : 0.45F);
        // The fish spans x+9 to x+17, so 20 leaves a 3 px gap. The same pad is taken from the
        // right to keep the label centred.
        int pad = fish ? 20 : 8;
        int label = !this.f_93623_ ? Ink.TEXT_OFF
                : hot ? Ink.TEXT
                : Ink.mix(Ink.TEXT, Ink.TEXT_SOFT, 0.35F) & 0x00FFFFFF;
        Layout.drawFitted(g, Minecraft.m_91087_().f_91062_,
                m_6035_(), x + pad, y + drop, w - pad * 2, h, label);
    }

    /** The housing: shadow, body, tint wash, keyline and top bevel. */
    private void plate(GuiGraphics g, int x, int y, int w, int h, float e, boolean held) {
        g.m_286007_(() -> {
            // A held button casts no shadow.
            if (this.f_93623_ && !held) Surface.shadow(g, x, y, w, h, Ink.S1 / 4);
            // The housing itself lifts a step on hover.
            int body = this.f_93623_ && !held ? Ink.mix(Ink.RAISED, Ink.RAISED_HOVER, e) : Ink.PANEL;
            Surface.plate(g, x, y, w, h, body);
            if (this.f_93623_ && e > 0.01F) Surface.plate(g, x, y, w, h, Ink.alpha(this.tint, 0.09F * e));
            // A faint rim that takes on the tint as the hover grows.
            Surface.keyline(g, x, y, w, h, !this.f_93623_ ? Ink.LINE_SOFT
                    : Ink.mix(Ink.LINE, Ink.alpha(this.tint, 0.8F), e));
            // A light bevel along the top edge, skipped while pressed.
            if (!held) g.m_280509_(x + Ink.S1 / 2, y + 1, x + w - Ink.S1 / 2, y + 2,
                    this.f_93623_ ? Ink.BEVEL : 0x0DFFFFFF);
        });
    }

    /**
     * A little fish, 8x6: a tail fin at the left, the body and snout to the
     * right.
     */
    private void fish(GuiGraphics g, int x, int y, float fade) {
        // Colours are forced opaque before fading, since fade scales the existing alpha and an
        // alpha-0 tint would stay invisible. Disabled buttons show the fish at 0.45.
        int body = Ink.fade(Ink.solid(this.iconBody), fade);
        int fin = Ink.fade(Ink.solid(this.iconFin), fade);
        // Two colours: body and its tail fin.
        g.m_280509_(x + 2, y + 1, x + 7, y + 5, body); // body
        g.m_280509_(x + 1, y + 2, x + 2, y + 4, body); // tail joins body
        g.m_280509_(x + 7, y + 2, x + 8, y + 4, body); // blunt snout
        g.m_280509_(x,     y,     x + 2, y + 1, fin);  // fin, top lobe
        g.m_280509_(x,     y + 5, x + 2, y + 6, fin);  // fin, bottom lobe
        g.m_280509_(x,     y + 1, x + 1, y + 5, fin);  // fin spine
        // The eye is drawn after the body so it sits on top.
        g.m_280509_(x + 6, y + 2, x + 7, y + 3, Ink.INK_950); // eye
    }
}
