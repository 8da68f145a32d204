/*
 * Follows the same pattern as AdLoadListener, but for the reportViewType2 path. Success reports
 * through reportViewType2 with the code's ar value, and an error passes the full context,
 * including the container, to loadNextGdtAdvert. A show sets onShowed and reports status 2, and a
 * close goes to abortOnTimeout2. The Ref flags and the Disposable holder are shared objects, so
 * each call reads and writes the same state as every other holder of those Refs.
 */
package CyveNia

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class RetryAdListener(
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
    @JvmField val ratio: Float, // 广告比例
    @JvmField val container: ViewGroup? // 广告填充容器
) : AdLoadCallback {
    override fun onSuccess() {
        AdvertLoader.reportViewType2(onLoaded, onFailed, onClose, holder, viewCallback, codeInfo.ar.toInt(), null)
    }

    override fun onError(
        adType: Int,
        msg: String
    ) {
        // Unlike AdLoadListener's error path, this one also forwards the container along with the
        // rest of the state.
        AdvertLoader.loadNextGdtAdvert(
            onLoaded, codeType, viewCallback, bean, onFailed, holder, timeout, activity, ratio, container,
            onShowed, onClose, onClick, adType, msg
        )
    }

    override fun onAdShow() {
        // The flag is set before viewCallback.onShow, so code reacting to that callback already
        // sees onShowed as true.
        onShowed.element = true
        viewCallback.onShow(2)
    }

    override fun onAdClose() {
        AdvertLoader.abortOnTimeout2(onLoaded, onClick, holder, viewCallback)
    }
}
