package CyveNia;

import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;

/**
 * Adapts [NativeExpressLoadListener] to the ByteDance SDK's
 * [TTAdNative.NativeExpressAdListener].
 *
 * Loaded ads are forwarded only if the ad view list is non-empty.
 */
public final class NativeExpressLoadListener2 implements TTAdNative.NativeExpressAdListener {

    public final NativeExpressLoadListener listener;

    public NativeExpressLoadListener2(final NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeExpressAdLoad(final List adViews) {
        // An empty list is dropped with neither load nor error reported, so the listener gets no
        // result; a null list throws here.
        if (adViews.isEmpty()) return;

        listener.onNativeExpressAdLoad(adViews);
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        // Error code and message pass through unchanged.
        listener.onError(errorCode, errorMessage);
    }
}
