/*
 * Fills a static lookup table once, when the class loads, so code can turn a LayoutDirection into
 * a fixed number: Ltr gives 1 and Rtl gives 2.
 */
package app.ui.util;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMap {

    // Maps LayoutDirection ordinals to switch case indices
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // Sized by the enum's constant count so every ordinal is a valid index; any entry left
        // unset stays 0.
        int[] mapping = new int[LayoutDirection.values().length];
        // If a constant is missing at runtime, the error is swallowed and its slot keeps 0.
        try {
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
