/*
 * Handles KsFeedAd interaction events using the fields of one AdLoadParams2. A show sets lockRef
 * and reports status 3, a dislike is handed to abortOnTimeout3, and the click and download-dialog
 * events are ignored.
 */
package CyveNia

import com.kwad.sdk.api.KsFeedAd

/**
 * 快手信息流广告交互监听器
 *
 * @param params 广告加载参数
 */
class KsFeedInteractionListener(@JvmField val params: AdLoadParams2) : KsFeedAd.AdInteractionListener {

    override fun onAdClicked() {

    }

    override fun onAdShow() {
        params.lockRef.element = true
        params.callback.onShow(3)
    }

    override fun onDislikeClicked() {
        AdvertLoader.abortOnTimeout3(params.flagRef, params.doneRef, params.startTime, params.callback)
    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogShow() {

    }
}
