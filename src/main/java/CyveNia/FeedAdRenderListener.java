package CyveNia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.kwad.sdk.api.KsFeedAd;

/**
 * Forwards feed render results. A failure goes to reportFailure, and a success sends the rendered
 * view to AdvertLoader.reportViewType3.
 */
public final class FeedAdRenderListener implements KsFeedAd.AdRenderListener {
  public final AdLoadParams2 listener;

  public FeedAdRenderListener(AdLoadParams2 listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdRenderFailed(int code, String errorMsg) {
    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    listener.reportFailure(code, errorMsg);
  }

  @Override
  public final void onAdRenderSuccess(View view) {
    Intrinsics.checkNotNullParameter(view, "view");

    AdLoadParams2 l = this.listener;
    l.getClass();
    AdvertLoader.reportViewType3(l.flagRef, l.shownRef, l.loadedRef, l.startTime, l.callback, 0, view);
  }
}
