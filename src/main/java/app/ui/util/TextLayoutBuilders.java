/*
 * Static one-line helpers that pass each argument unchanged to the matching setter on a
 * StaticLayout.Builder or MediaDescription.Builder, plus one permission check on a Context. The
 * helpers keep no state, so they can be called in any order. Each setter changes the given builder
 * in place and returns nothing; the permission check is the only method that returns a value.
 */
package app.ui.util;

import android.Manifest;
import android.content.Context;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;

public abstract class TextLayoutBuilders {

    public static void setTextDirection(StaticLayout.Builder obj, TextDirectionHeuristic textDirection) {
        obj.setTextDirection(textDirection);
    }

    public static void setMediaUri(MediaDescription.Builder obj, Uri uri) {
        obj.setMediaUri(uri);
    }

    public static void setLineSpacing(StaticLayout.Builder obj, float add, float mult) {
        obj.setLineSpacing(add, mult);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder obj, int hyphenationFrequency) {
        obj.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void setIndents(StaticLayout.Builder obj, int[] leftIndents, int[] rightIndents) {
        obj.setIndents(leftIndents, rightIndents);
    }

    public static void setEllipsize(StaticLayout.Builder obj, TextUtils.TruncateAt ellipsize) {
        obj.setEllipsize(ellipsize);
    }

    public static void setMaxLines(StaticLayout.Builder obj, int maxLines) {
        obj.setMaxLines(maxLines);
    }

    public static void setIncludePad(StaticLayout.Builder obj, boolean includePad) {
        obj.setIncludePad(includePad);
    }

    /**
     * Returns the platform's int result, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED,
     * so callers must compare it with PERMISSION_GRANTED rather than treat it as a boolean. It
     * never asks the user for the permission.
     */
    public static int hasMediaLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    public static void setAlignment(StaticLayout.Builder obj, Layout.Alignment alignment) {
        obj.setAlignment(alignment);
    }

    /**
     * This width only takes effect for truncation set through setEllipsize.
     */
    public static void setEllipsizedWidth(StaticLayout.Builder obj, int ellipsizedWidth) {
        obj.setEllipsizedWidth(ellipsizedWidth);
    }
}
