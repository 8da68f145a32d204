package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import java.util.UUID;

/**
 * Unit and device helpers of the in-house libraries (not part of Glide): dp/sp/px conversions on
 * the system display metrics, network availability and random ids.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** dp to px. */
    public static float dp2px(float dp) {
        // Uses the system display metrics, so an app-level density or font-scale override is not
        // seen.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** dp to whole px. */
    public static int dp2pxInt(int dp) {
        // Rounds half up for non-negative values. 10 dp at density 2.625 gives 26.25 px, so 26.
        return (int) (dp2px(dp) + 0.5f);
    }

    /** sp to px. */
    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** px to sp. */
    public static float px2sp(float px) {
        // scaledDensity includes the user's font scale, so the result depends on that setting.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** px to dp. */
    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Whether the device has no connected network (the test pages' links are then not opened). */
    public static boolean isNetworkUnavailable(Context context) {
        if (context == null) {
            // No context counts as no network.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which also reads as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** A random id. */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }
}
