package app.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import core.AppCore;

/**
 * Copies a value to the clipboard, and opens the page of a test (H5 link or deep link) by its URI.
 */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static void copyText(String text) {
        Context context = AppCore.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void handleUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK is required to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppCore.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("ClipboardHelper", "no app opens " + uri, e);
        }
    }
}
