/*
 * Abstract LinearLayout base that passes a null Context to its superclass and exposes a horizontal
 * default-orientation constant.
 */
package ui.common;

import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    public static final int DEFAULT_ORIENTATION = LinearLayout.HORIZONTAL;

    protected BaseLinearLayout() {
        super(null);
    }
}
