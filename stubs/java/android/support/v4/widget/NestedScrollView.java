// Stand-in for the support-library type that Jetifier maps to its androidx class: the SmartRefreshLayout AAR
// on Maven Central (io.github.scwang90:refresh-layout-kernel) still names the support library.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
