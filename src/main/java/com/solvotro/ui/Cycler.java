package com.solvotro.ui;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** A button that walks through a fixed list of values on click. */
@OnlyIn(Dist.CLIENT)
public class Cycler<T> extends PlateButton {
    private final Component label;
    private final List<T> values;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final Function<T, Component> naming;

    public Cycler(int x, int y, int w, int h, Component label, List<T> values,
                  Supplier<T> getter, Consumer<T> setter, Function<T, Component> naming) {
        // The press action does nothing. Clicks advance the value through m_5691_ instead.
        super(x, y, w, h, text(label, naming, getter.get()), b -> {});
        this.label = label;
        this.values = values;
        this.getter = getter;
        this.setter = setter;
        this.naming = naming;
    }

    private static <T> Component text(Component label, Function<T, Component> naming, T value) {
        return Component.m_237119_().m_7220_(label).m_130946_(": ")
                .m_7220_(naming.apply(value));
    }

    /** Advances to the next value, wrapping around at the end. */
    @Override
    public void m_5691_() {
        // The current value gives -1 when it is not in the list, and floorMod then picks the first
        // entry. The list must not be empty, or floorMod divides by zero.
        int at = this.values.indexOf(this.getter.get());
        T next = this.values.get(Math.floorMod(at + 1, this.values.size()));
        this.setter.accept(next);
        // The label is re-read through the getter, so it shows whatever the setter actually kept.
        refresh();
    }

    /** Re-read the setting, for when it can change from outside. */
    public void refresh() {
        m_93666_(text(this.label, this.naming, this.getter.get()));
    }
}
