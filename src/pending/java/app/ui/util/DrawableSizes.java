/*
 * Converts a Drawable's intrinsic pixel dimensions into a Compose Size packed in a long, and holds
 * one shared lazy value built from a default initializer.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import app.common.LazyValue;

public abstract class DrawableSizes {

    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final LazyValue defaultLazyValue = com.bumptech.glide.idJSNwXc_2.cuMNtVeKr(LazyInitializer.Default);

    // A negative intrinsic dimension means the drawable has no intrinsic size
    public static final long intrinsicSize(Drawable $this$intrinsicSize) {
        // Both dimensions must be non-negative: a width of 24 with a height of -1 gives
        // Unspecified, not a partial size.
        return $this$intrinsicSize.getIntrinsicWidth() >= 0 && $this$intrinsicSize.getIntrinsicHeight() >= 0
                ? SizeKt.Size($this$intrinsicSize.getIntrinsicWidth(), $this$intrinsicSize.getIntrinsicHeight())
                : Size.Companion.getUnspecified_NH_jbRc();
    }
}
