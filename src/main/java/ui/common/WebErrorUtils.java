/*
 * Abstract holder of one static helper that queries a WebResourceError for its error code.
 */
package ui.common;

import android.webkit.WebResourceError;

/**
 * Web错误工具
 */
public abstract class WebErrorUtils {
    public static void readErrorCode(WebResourceError error) {
        error.getErrorCode();
    }
}
