/*
 * Margin layout params with an extra index and LayoutStyle; neither constructor sets them, so they
 * stay 0 and null until assigned.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import constant.LayoutStyle;

public final class RefreshLayoutParams extends ViewGroup.MarginLayoutParams {

    public int index = 0;
    public LayoutStyle style = null;

    public RefreshLayoutParams(int width, int height) {
        super(width, height);
    }

    public RefreshLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
