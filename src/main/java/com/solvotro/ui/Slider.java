package com.solvotro.ui;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A labelled slider over a {@code min..max} range, drawn in the same plate-and-keyline style as the
 * rest of the UI: a plate, a meter along the bottom showing how far along the value is, and a small
 * marker at the current position. Hover lights the plate, keyline and label; focus adds a pulsing
 * ring. {@code step} rounds the reported value, so a volume still lands on tidy whole numbers even
 * though the dragging itself is continuous.
 *
 * <p>The {@code display} function decides how the value is worded; without one the slider shows a
 * whole number when {@code step >= 1} and two decimals otherwise.
 */
@OnlyIn(Dist.CLIENT)
public class Slider extends AbstractSliderButton {

    private final Component label;
    private final double min;
    private final double max;
    private final double step;
    private final DoubleConsumer onChange;
    private DoubleFunction<Component> display;

    /** The value last reported, so the change handler fires only when the stepped value actually moves. */
    private double last;
    /** The colour the meter, marker and focus ring are lit in. */
    private int tint = Ink.SEA;

    public Slider(int x, int y, int width, int height, Component label, double min, double max,
                  double step, double initial, DoubleConsumer onChange) {
        // The starting value becomes its 0..1 track position and is clamped, so an initial outside
        // min..max starts at the nearer end. The message starts empty because label is not yet
        // assigned during the super call.
        super(x, y, width, height, Component.m_237119_(), clamp01((initial - min) / (max - min)));
        this.label = label;
        this.min = min;
        this.max = max;
        this.step = step;
        this.onChange = onChange;
        // Seeded with the starting value, so m_5697_ reports nothing until a drag crosses into a
        // different step.
        this.last = actualValue();
        // Builds the real message now that label, min, max and step are set.
        m_5695_();
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : Math.min(v, 1.0);
    }

    /** Replace how the value is worded. The slider still moves and still reports the real number; the
     *  caller just gets to say what it means before it gets shown. */
    public Slider withDisplay(DoubleFunction<Component> display) {
        this.display = display;
        // Rebuilt at once so the new wording shows before the slider next moves.
        m_5695_();
        return this;
    }

    /** Colour the meter, marker and focus ring. */
    public Slider tinted(int colour) {
        this.tint = colour;
        return this;
    }

    /**
     * The real value: {@code min} plus however far along the track the slider sits, rounded to
     * {@code step} and clamped to the range. Recomputed rather than read from {@link #f_93577_},
     * because that is normalised to 0..1 and the {@code step} has to be applied to actual units.
     */
    public double actualValue() {
        // Steps count from zero, not from min. With min 1, max 10, step 2 at the left end, 1/2
        // rounds to 1 and the value is 2. With min 0, max 10, step 4 at the right end, 10/4 rounds
        // to 3, giving 12, which the clamp brings back to 10.
        double raw = min + f_93577_ * (max - min);
        if (step > 0) {
            raw = Math.round(raw / step) * step;
        }
        return Math.max(min, Math.min(max, raw));
    }

    @Override
    protected void m_5695_() {
        // The default wording casts to int when step >= 1, so 40.0 shows as 40. With step 0.25, a
        // value of 0.5 shows as 0.50.
        Component shown = display != null
                ? display.apply(actualValue())
                : Component.m_237113_(step >= 1 ? String.valueOf((int) actualValue()) : String.format("%.2f", actualValue()));
        m_93666_(Component.m_237119_().m_7220_(label).m_130946_(": ").m_7220_(shown));
    }

    @Override
    protected void m_5697_() {
        double now = actualValue();
        // Exact comparison is enough because every position inside one step rounds to the same
        // double, so dragging within a step reports nothing.
        if (now != last) {
            last = now;
            onChange.accept(now);
        }
    }

    @Override
    public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_(), w = f_93618_, h = f_93619_;
        boolean lit = m_198029_() && f_93623_;

        // The plate is drawn first, so the meter, marker, focus ring and label all land on top of
        // it.
        g.m_286007_(() -> {
            if (f_93623_) Surface.shadow(g, x, y, w, h, 1);
            // When the slider is inactive, every part switches to fixed colours and the tint is not
            // used.
            int trough = !f_93623_ ? Ink.PANEL : lit ? Ink.RAISED_HOVER : Ink.RAISED;
            Surface.plate(g, x, y, w, h, trough);
            Surface.keyline(g, x, y, w, h, !f_93623_ ? Ink.LINE_SOFT : lit ? Ink.alpha(tint, 0.8f) : Ink.LINE);
            g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, f_93623_ ? Ink.BEVEL : 0x0DFFFFFF);
        });

        // The meter along the bottom shows how far along the range the value sits.
        Surface.meter(g, x + 4, y + h - 5, w - 8, 3, (float) f_93577_,
                f_93623_ ? tint : Ink.INK_400);

        // A thin marker standing up from the meter at the current position.
        int head = x + 5 + Math.round((w - 10) * (float) f_93577_);
        // The marker uses the same (w - 10) span as the meter's fill, so it covers the meter's
        // head column. With w 100 and the value halfway, head is x + 50.
        g.m_280509_(head - 1, y + h - 7, head + 1, y + h - 2, f_93623_ ? Ink.lighten(tint, 0.5f) : Ink.INK_300);

        if (m_93696_() && f_93623_) {
            Surface.focus(g, x, y, w, h, tint);
        }

        // The mixed colour is masked to RGB so all three branches pass a colour with no alpha
        // byte.
        int labelColour = !f_93623_ ? Ink.TEXT_OFF : lit ? Ink.TEXT : Ink.mix(Ink.TEXT, Ink.TEXT_SOFT, 0.35f) & 0xFFFFFF;
        // The label keeps 8 pixels clear on each side and stops short of the bottom, where the
        // meter and marker sit.
        Layout.drawFitted(g, Minecraft.m_91087_().f_91062_, m_6035_(), x + 8, y, w - 16, h - 4, labelColour);
    }
}
