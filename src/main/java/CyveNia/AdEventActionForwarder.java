/*
 * Wraps an AdEventReporter so that loaded, shown and closed events go straight to the delegate,
 * while a failed load runs a caller-supplied action instead. The delegate never sees a failure
 * from this wrapper.
 */
package CyveNia;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Like [AdEventForwarder], but on failure invokes [action] instead of the delegate.
 */
public final class AdEventActionForwarder implements AdEventReporter {

    // Variant index supplied by the caller; every variant behaves the same way.
    public final int variant;
    public final AdEventReporter delegate;
    public final Function0<Unit> action;

    public AdEventActionForwarder(
            final AdEventReporter delegate,
            final Function0<Unit> action,
            final int variant) {
        this.variant = variant;
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    public void onAdLoaded(final int placementId, final int adIndex, final View adView) {
        delegate.onAdLoaded(placementId, adIndex, adView);
    }

    @Override
    public void onAdFailed(
            final int placementId,
            final int adIndex,
            final String errorCode,
            final String errorMessage) {
        // The placement, index and error details are dropped, because the action takes no
        // arguments, and the delegate is not called at all.
        action.invoke();
    }

    @Override
    public void onShow(final int adIndex) {
        delegate.onShow(adIndex);
    }

    @Override
    public void onClose(final int adIndex) {
        delegate.onClose(adIndex);
    }
}
