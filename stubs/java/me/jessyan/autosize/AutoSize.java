package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize's AutoSize (not on Maven Central): adapts an activity's density so
 * the screen width is 360 dp wide, the design width this app uses.
 */
public final class AutoSize {
    private static final float DESIGN_WIDTH_DP = 360f;

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Always 360 dp wide; real AutoSize takes the design size and width-or-height choice from
        // AutoSizeConfig.
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }

    /** Width-based adaptation to the given design width (screen width from AutoSizeConfig when set). */
    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = AutoSizeConfig.getInstance().getScreenWidth();
        convert(metrics, (width > 0 ? width : metrics.widthPixels) / designWidthInDp);
    }

    /** Height-based adaptation to the given design height (screen height from AutoSizeConfig when set). */
    public static void autoConvertDensityBaseOnHeight(Activity activity, float designHeightInDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int height = AutoSizeConfig.getInstance().getScreenHeight();
        convert(metrics, (height > 0 ? height : metrics.heightPixels) / designHeightInDp);
    }

    private static void convert(DisplayMetrics metrics, float density) {
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }
}
