// Stand-in for the support-library type that Jetifier maps to its androidx class: the SmartRefreshLayout AAR
// on Maven Central (io.github.scwang90:refresh-layout-kernel) still names the support library.
package android.support.v4.view;

/**
 * Unlike the support library's interface, this one extends androidx's.
 */
public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
