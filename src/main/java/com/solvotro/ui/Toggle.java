package com.solvotro.ui;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A labelled on/off button. Its message shows the label followed by the current state; pressing it
 * flips the state through the setter and updates the message.
 */
@OnlyIn(Dist.CLIENT)
public class Toggle extends PlateButton {

    private final Component label;
    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;

    public Toggle(int x, int y, int width, int height, Component label, BooleanSupplier getter, Consumer<Boolean> setter) {
        // The message is built from the parameters because label and getter are not yet assigned
        // during the super call. The press handler is empty since m_5691_ is overridden.
        super(x, y, width, height, Toggle.text(label, getter.getAsBoolean()), b -> {
        });
        this.label = label;
        this.getter = getter;
        this.setter = setter;
    }

    /** Label first, then the on/off state. */
    private static Component text(Component label, boolean on) {
        return Component.m_237119_().m_7220_(label).m_130946_(": ").m_7220_(on ? CommonComponents.f_130653_ : CommonComponents.f_130654_);
    }

    @Override
    public void m_5691_() {
        // The state is read fresh from the getter, so a change made elsewhere is flipped from the
        // current value.
        boolean next = !this.getter.getAsBoolean();
        this.setter.accept(next);
        // The message uses the value handed to the setter rather than re-reading the getter.
        this.m_93666_(Toggle.text(this.label, next));
    }

    /** Re-read the state after it was changed by something other than this button. */
    public void refresh() {
        this.m_93666_(Toggle.text(this.label, this.getter.getAsBoolean()));
    }
}
