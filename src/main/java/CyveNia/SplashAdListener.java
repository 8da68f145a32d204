/*
 * Routes splash ad load and render outcomes into an AdRequestHolder. Failures that carry a
 * non-null error go to handleError. A load success only resets density, so the outcome is left to
 * rendering. A render success caches the ad and binds a CsjSplashListener to the same holder, then
 * reports the show through AdvertLoader.reportViewType1.
 */
package CyveNia;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import me.jessyan.autosize.AutoSize;

public final class SplashAdListener implements TTAdNative.CSJSplashAdListener {
  public final Activity activity;
  public final AdRequestHolder state;

  public SplashAdListener(Activity activity, AdRequestHolder state) {
    this.activity = activity;
    this.state = state;
  }

  @Override
  public final void onSplashLoadFail(CSJAdError error) {
    AutoSize.autoConvertDensityOfGlobal(activity);
    // A null error is dropped here, so handleError never runs for it and the request gets no
    // failure from this path.
    if (error == null) {
      return;
    }

    int code = error.getCode();
    String msg = error.getMsg();
    Intrinsics.checkNotNullExpressionValue(msg, "getMsg(...)");

    AdRequestHolder s = this.state;
    s.handleError(code, msg);
  }

  @Override
  public final void onSplashLoadSuccess(CSJSplashAd ad) {
    AutoSize.autoConvertDensityOfGlobal(activity);

    AdRequestHolder s = this.state;
    s.getClass();
  }

  @Override
  public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
    if (error == null) {
      return;
    }

    int code = error.getCode();
    String msg = error.getMsg();
    Intrinsics.checkNotNullExpressionValue(msg, "getMsg(...)");

    AdRequestHolder s = this.state;
    s.handleError(code, msg);
  }

  @Override
  public final void onSplashRenderSuccess(CSJSplashAd ad) {
    Intrinsics.checkNotNullParameter(ad, "ad");

    // A static field keeps the ad reachable after this callback returns.
    AdCache.csjSplashAd = ad;
    AdRequestHolder s = this.state;
    ad.setSplashAdListener(new CsjSplashListener(s));

    // failCallback is set before onShow and the report, so it is already true when reportViewType1
    // runs.
    s.failCallback.element = true;
    s.eventListener.onShow(1);

    // timeout is cast to Number and truncated to int, e.g. 3000.0 becomes 3000.
    int timeoutMs = ((Number) s.timeout).intValue();

    // A null view is passed because the splash ad is shown through the cached object, not a view
    // from this callback.
    AdvertLoader.reportViewType1(s.successCallback, s.showCallback, s.shownFlag, s.adRef, s.eventListener, timeoutMs, null);
  }
}
