/*
 * Receives the display, click and render results of an express ad, plus an error message when the
 * ad fails.
 */
package CyveNia;

import android.view.View;

public interface ExpressAdListener {
    void onAdShow(final View view);
    void onAdClick(final View view);
    void onRenderSuccess(final View view);
    void onRenderFail(final View view, final String msg, final int code);
    void onAdError(final String msg);
}
