/*
 * Turns a local file into a FileProvider content URI string and grants the package com.tencent.mm
 * read access to it. It returns null when the file does not exist.
 */
package CyveNia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider helper for sharing files with WeChat.
 */
public abstract class FileShareHelper {

    /**
     * 构建可分享的 URI（FileProvider）
     */
    public static String getShareUri(final Context context, final File file) {
        try {
            if (!file.exists()) return null;
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The authority is the app's package name plus ".fileprovider", so it must match the
            // provider this app declares, otherwise getUriForFile throws.
            final String authority = packageInfo.packageName + ".fileprovider";
            final Uri contentUri = FileProvider.getUriForFile(context, authority, file);
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. NameNotFoundException) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // Generics erase the cast to T at runtime, so the caught exception is rethrown unchanged
        // and the RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
