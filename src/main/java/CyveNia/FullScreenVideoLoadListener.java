/*
 * Handles the load of a ByteDance full-screen video for an activity and reports a load error to an
 * AdLoadCallback. Both outcomes first restore the AutoSize global density for the activity. All
 * the work happens in the cached callback that carries the ad; the plain load callback and the
 * no-argument cached callback do nothing.
 */
package CyveNia;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import me.jessyan.autosize.AutoSize;

/**
 * Adapts [TTAdNative.FullScreenVideoAdListener] to [AdLoadCallback].
 * - On error restores the AutoSize density and forwards the failure.
 * - Once the video is cached, shows it and registers the interaction callbacks.
 */
public final class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final Activity activity;
    public final AdLoadCallback listener;

    public FullScreenVideoLoadListener(final Activity activity, final AdLoadCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) { }

    @Override
    public void onFullScreenVideoCached() { }

    @Override
    public void onFullScreenVideoCached(final TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Density is restored before the null check, so it runs even when no ad arrives.
        AutoSize.autoConvertDensityOfGlobal(activity);
        if (ttFullScreenVideoAd == null) return;

        // The ad is shown first; its interaction listener, which wraps the same AdLoadCallback, is
        // attached afterwards.
        ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        final FullScreenVideoListener interaction = new FullScreenVideoListener(listener);
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interaction);
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        AutoSize.autoConvertDensityOfGlobal(activity);
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        final String msg = String.valueOf(errorMessage);
        listener.onError(errorCode, msg);
    }
}
