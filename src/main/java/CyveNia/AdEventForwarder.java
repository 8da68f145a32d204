/*
 * Passes each of the four AdEventReporter callbacks to one delegate with its arguments unchanged;
 * apart from holding the variant number, the wrapper adds nothing.
 */
package CyveNia;

import android.view.View;

/**
 * Forwards every callback to the delegate.
 */
public final class AdEventForwarder implements AdEventReporter {

    // Variant index supplied by the caller; every variant forwards the same way.
    public final int variant;
    /**
     * Receives every callback; the constructor does not check for null, so a null delegate only
     * fails when the first event arrives.
     */
    public final AdEventReporter delegate;

    public AdEventForwarder(final AdEventReporter delegate, final int variant) {
        this.variant = variant;
        this.delegate = delegate;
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
        // Failures reach the delegate too, unlike AdEventActionForwarder, which replaces this call
        // with its action.
        delegate.onAdFailed(placementId, adIndex, errorCode, errorMessage);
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
