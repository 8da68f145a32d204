// Stand-in for the support-library type that Jetifier maps to its androidx class: the SmartRefreshLayout AAR
// on Maven Central (io.github.scwang90:refresh-layout-kernel) still names the support library.
package android.support.v4.view;

/** The static helpers are those of androidx.core.view.ViewCompat. */
public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
