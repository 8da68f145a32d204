package CyveNia;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * ByteDance SDK init callback.
 *
 * Stores a weak reference to the host in [AdCache]. The success path verifies the
 * reference is still live before notifying the [InitCallback].
 */
public final class TtSdkInitCallback implements TTAdSdk.Callback {

    public final InitCallback callback;

    public TtSdkInitCallback(final Object host, final InitCallback callback) {
        this.callback = callback;
        // Each new instance replaces the shared reference, so success() checks only the most
        // recently constructed host.
        AdCache.weakRef = new WeakReference<>(host);
    }

    @Override
    public void success() {
        final Reference owner = AdCache.weakRef;
        // A collected host silently swallows success; the callback is never notified on this path.
        if (owner == null || owner.get() == null) return;

        callback.onSuccess();
    }

    @Override
    public void fail(final int code, final String message) {
        // Failure is reported whatever the host state.
        Log.e("TtSdkInitCallback", "广告sdk初始化失败");
        callback.onFailure();
    }
}
