package CyveNia;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Central in-memory ad cache. Holds references to the currently loaded ad objects, WXAPI,
 * and a weak ref to the initializing host so SDK callbacks can validate they are still relevant.
 */
public abstract class AdCache {

    // The one ad loader the screens share.
    public static final AdvertLoader advertLoader = new AdvertLoader();

    // Weak reference to the host passed at SDK init; checked before reporting success.
    public static WeakReference weakRef;

    // Shared instance of the app's WeChat Open API client.
    public static IWXAPI wxApi;

    /**
     * Static slots keep the latest ad of each kind reachable for the process lifetime; assigning a
     * new ad drops the previous reference.
     */
    public static CSJSplashAd csjSplashAd;
    public static TTRewardVideoAd rewardVideoAd;
    public static SplashAD gdtSplashAd;
    public static RewardVideoAD gdtRewardAd;
    public static KsRewardVideoAd ksRewardAd;

    /**
     * Forwards an analytics event id and its options to the analytics SDK.
     */
    public static void logEvent(
            final Context context,
            final String appId,
            final HashMap options) {
        MobclickAgent.onEventObject(context, appId, options);
    }
}
