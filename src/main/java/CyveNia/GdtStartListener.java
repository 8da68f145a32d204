/*
 * Bridges GDT SDK start results to an InitCallback. The failure exception is not passed on, so the
 * callback only learns that the start failed.
 */
package CyveNia;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Adapts a GDT [GDTAdSdk.OnStartListener] to our [InitCallback].
 */
public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    public final InitCallback callback;

    public GdtStartListener(final InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStartSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onStartFailed(final Exception e) {
        e.getMessage();
        callback.onFailure();
    }
}
