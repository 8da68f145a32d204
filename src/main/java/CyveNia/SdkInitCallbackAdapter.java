/*
 * Maps the KuaiShou SDK initialisation results onto the two InitCallback methods, one to one.
 */
package CyveNia;

import com.kwad.sdk.api.KsInitCallback;

/**
 * Adapts {@link InitCallback} to KuaiShou's {@link KsInitCallback}.
 */
public final class SdkInitCallbackAdapter implements KsInitCallback {

    public final InitCallback callback;

    public SdkInitCallbackAdapter(final InitCallback callback) {
        this.callback = callback;
    }

    /**
     * The error code and message are dropped, so callers see only onFailure with no detail.
     */
    @Override
    public void onFail(final int code, final String msg) {
        callback.onFailure();
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }
}
