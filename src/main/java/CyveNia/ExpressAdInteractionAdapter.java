/*
 * Translates the ByteDance express ad interaction callbacks into ExpressAdListener calls, passing
 * the view on each time and dropping the extra values the SDK supplies.
 */
package CyveNia;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Adapts [TTNativeExpressAd.ExpressAdInteractionListener] to [ExpressAdListener].
 */
public final class ExpressAdInteractionAdapter implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ExpressAdListener listener;

    public ExpressAdInteractionAdapter(final NativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * The click type from the SDK is not passed on.
     */
    @Override
    public void onAdClicked(final View view, final int type) {
        listener.onAdClick(view);
    }

    @Override
    public void onAdShow(final View view, final int type) {
        listener.onAdShow(view);
    }

    @Override
    public void onRenderFail(final View view, final String msg, final int code) {
        listener.onRenderFail(view, msg, code);
    }

    /**
     * The rendered width and height are discarded, so the listener only learns which view
     * rendered.
     */
    @Override
    public void onRenderSuccess(final View view, final float width, final float height) {
        listener.onRenderSuccess(view);
    }
}
