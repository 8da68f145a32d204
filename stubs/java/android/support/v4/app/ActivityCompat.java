// Stand-in for the support-library type that Jetifier maps to its androidx class: ARouter's api AAR
// on Maven Central (com.alibaba:arouter-api 1.5.2) still names the support library.
package android.support.v4.app;

/** The static helpers are those of androidx.core.app.ActivityCompat. */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
