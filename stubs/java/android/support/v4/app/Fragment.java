// Stand-in for the support-library type that Jetifier maps to its androidx class: ARouter's api AAR
// on Maven Central (com.alibaba:arouter-api 1.5.2) still names the support library in its fragment
// routes (an instanceof check before it hands the new fragment its arguments).
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this one is an androidx Fragment.
 */
public class Fragment extends androidx.fragment.app.Fragment {
}
