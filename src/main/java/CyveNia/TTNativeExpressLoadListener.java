/*
 * Passes express ad load results from TTAdNative to a NativeExpressLoadListener, reapplying
 * AutoSize's global density to the activity before each result is forwarded.
 */
package CyveNia;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public final class TTNativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
  public final NativeExpressLoadListener listener;
  public final Activity activity;

  public TTNativeExpressLoadListener(Activity activity, NativeExpressAdListener2 listener) {
    // activity must be non-null, since every callback resets density against it.
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public final void onError(int code, String p1) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    AutoSize.autoConvertDensityOfGlobal(this.activity);
    listener.onError(code, p1);
  }

  @Override
  public final void onNativeExpressAdLoad(List data) {
    AutoSize.autoConvertDensityOfGlobal(activity);
    // A null list ends here without calling the listener, so neither success nor error is reported
    // for it.
    if (data == null) {
      return;
    }

    listener.onNativeExpressAdLoad(data);
  }
}
