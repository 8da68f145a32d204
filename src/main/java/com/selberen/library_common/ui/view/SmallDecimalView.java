/*
 * Formats a float to at most two decimals and splits the text at the decimal point into an integer
 * part and a fraction part that keeps its dot.
 */
package com.selberen.library_common.ui.view;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class SmallDecimalView extends ConstraintLayout {

    protected SmallDecimalView() {
        super(null);
    }

    public final void setNumber(float number) {
        // Zero skips the formatting completely.
        if (number != 0.0F) {
            double value = number;
            String text;
            if (value == 0.0) {
                text = "0";
            } else {
                // "#0.00" with US symbols always uses '.' as the decimal point, which the
                // BigDecimal constructor can parse. 2.5 becomes "2.50" and then "2.5"; 4.0 becomes
                // "4.00" and then "4".
                String formatted = new DecimalFormat("#".concat("0.00"), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
                text = new BigDecimal(formatted).stripTrailingZeros().toPlainString();
            }
            // Whole numbers have no dot, so the split is skipped.
            int dotIndex = StringsKt.indexOf(text, ".", 0, false);
            if (dotIndex >= 0) {
                try {
                    String integerPart = text.substring(0, dotIndex);
                    // For "3.46" this gives "3" and ".46".
                    String decimalPart = text.substring(dotIndex, text.length());
                    Intrinsics.checkNotNullExpressionValue(integerPart, "substring(...)");
                    Intrinsics.checkNotNullExpressionValue(decimalPart, "substring(...)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
