/*
 * Makes an empty FrameLayout and, when the context is an Activity, hands it to AdCache's loader to
 * fill with an ad. The view is returned at once either way, so a non-Activity context gets a
 * container that stays empty.
 */
package app.ad

import CyveNia.AdCache
import CyveNia.AdContainerCallback
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.advert.AdvertState
import kotlin.jvm.internal.Ref

/** Ad views of the test pages: a container the shared ad loader fills (banner or feed ad). */
object TopViewManager {

    enum class IndexPosition { TEST_PAGE }

    @JvmStatic
    fun getBannerAdView(context: Context): View = adView(context, 2, AdvertState.bannerAd)

    /**
     * Loads with coverType 3 and the interstitial ad info, against 2 and the banner info for
     * getBannerAdView.
     */
    @JvmStatic
    fun geTopViewEntity(context: Context, position: IndexPosition): View = adView(context, 3, AdvertState.interstitialAd)

    private fun adView(context: Context, coverType: Int, info: com.selberen.library_business.bean.advert.AdvertInfoBean): View {
        val container = FrameLayout(context)
        if (context is Activity) {
            AdCache.advertLoader.loadAdvert(context, coverType, info, container, AdContainerCallback(container, Ref.ObjectRef(), 1))
        }
        return container
    }
}
