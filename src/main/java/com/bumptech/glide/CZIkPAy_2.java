package com.bumptech.glide;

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
public final class CZIkPAy_2 {

    private CZIkPAy_2() {
    }

    /** dp to px. */
    public static float cuMNtVeKr(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** dp to whole px. */
    public static int kvFCv(int dp) {
        return (int) (cuMNtVeKr(dp) + 0.5f);
    }

    /** sp to px. */
    public static float GysxU(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /** px to sp. */
    public static float giVlGAu(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** px to dp. */
    public static float tfL(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Whether the device has no connected network (the test pages' links are then not opened). */
    public static boolean DuZCmn(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** A random id. */
    public static String QZPzkOoV() {
        return UUID.randomUUID().toString();
    }
}
