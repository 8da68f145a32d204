/*
 * Handles the outcome of a feed ad load for an AdLoadParams2 context. Load errors go to
 * reportFailure. On success, the first ad gets an interaction listener and a video play config,
 * then is rendered through FeedAdRenderListener, which reports the rendered view.
 */
package CyveNia;

import kotlin.jvm.internal.Intrinsics;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class KsFeedAdLoadListener implements KsLoadManager.FeedAdListener {
  public final AdLoadParams2 listener;

  public KsFeedAdLoadListener(AdLoadParams2 listener) {
    this.listener = listener;
  }

  @Override
  public final void onError(int code, String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    listener.reportFailure(code, msg);
  }

  @Override
  public final void onFeedAdLoad(List data) {
    // A null or empty list does nothing at all, so in that case no failure is reported either.
    if (data != null && !data.isEmpty()) {
      KsFeedAd ad = (KsFeedAd) data.get(0);

      AdLoadParams2 ctx = this.listener;
      ad.setAdInteractionListener(new KsFeedInteractionListener(ctx));

      // dataFlowAutoStart(false) keeps video from starting on its own over mobile data.
      KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().dataFlowAutoStart(false).videoAutoPlayType(1).build();
      ad.setVideoPlayConfig(config);
      ad.render(new FeedAdRenderListener(ctx));
    }
  }
}
