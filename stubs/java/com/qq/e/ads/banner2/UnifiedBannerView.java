package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/** Stand-in for Tencent GDT UnifiedBannerView: a plain view that answers for its placement id. */
public final class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * No exposure is ever reported here, unlike the GDT banner once it is shown; only receive or
     * no-fill.
     */
    public void loadAD() {
        post(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) listener.onNoAD(error);
            else listener.onADReceive();
        });
    }
}
