/*
 * Passes the load callbacks for one ad code on to AdvertLoader, handing the shared Ref flags, the
 * Disposable holder and the view callback into each call so later steps see the same state.
 * Success goes to reportViewType3 with the code's ar value, and an error hands the whole context
 * to loadNextKsAdvert. A show sets onShowed and reports status 3 to viewCallback, and a close goes
 * to abortOnTimeout3.
 */
package CyveNia

import android.app.Activity
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdLoadListener(
    @JvmField val onLoaded: Ref.BooleanRef,
    @JvmField val codeType: Int,
    @JvmField val viewCallback: AdEventReporter,
    @JvmField val codeInfo: AdvertInfoBean.CodeIdsBean.CodeInfoBean, // 广告代码信息
    @JvmField val onFailed: Ref.BooleanRef,
    @JvmField val onClose: Ref.BooleanRef,
    @JvmField val holder: Ref.ObjectRef<Disposable?>, // 保活引用
    @JvmField val onShowed: Ref.BooleanRef, // 是否已回调展示标识
    @JvmField val onClick: Ref.BooleanRef,
    @JvmField val bean: AdvertInfoBean, // 广告元数据
    @JvmField val timeout: Int,
    @JvmField val activity: Activity, // 上下文
    @JvmField val ratio: Float // 广告比例
) : AdLoadCallback {
    override fun onSuccess() {
        AdvertLoader.reportViewType3(onLoaded, onFailed, onClose, holder, viewCallback, codeInfo.ar.toInt(), null)
    }

    override fun onError(
        adType: Int,
        msg: String,
    ) {
        AdvertLoader.loadNextKsAdvert(
            ratio, codeType, timeout, adType, activity, bean, viewCallback, msg,
            onLoaded, onFailed, onShowed, onClose, onClick, holder
        )
    }

    override fun onAdShow() {
        // The flag is set before viewCallback.onShow runs, so anything reading onShowed during
        // that callback already sees the ad as shown.
        onShowed.element = true
        viewCallback.onShow(3)
    }

    override fun onAdClose() {
        AdvertLoader.abortOnTimeout3(onLoaded, onClick, holder, viewCallback)
    }
}
