/*
 * A no-argument function object that, when invoked, starts an ad load through
 * AdvertLoader.loadAdvertOfPlatform with the advert's cover_type, the target container, the shared
 * Ref flags and the Disposable holder. Nothing loads until a caller invokes it. Every run forwards
 * the same Ref objects, so flags set during one run stay visible to the next.
 */
package CyveNia

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Lambda
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdShowAction(
    @JvmField val codeType: Int,
    @JvmField val phase: Int,
    @JvmField val activity: Activity, // 上下文
    holder: FrameLayout?, // 广告填充容器
    @JvmField val advertInfo: AdvertInfoBean, // 广告元数据
    @JvmField val viewCallback: AdEventReporter,
    @JvmField val onLoaded: Ref.BooleanRef,
    @JvmField val onFailed: Ref.BooleanRef,
    @JvmField val onClose: Ref.BooleanRef,
    @JvmField val onShowed: Ref.BooleanRef,
    @JvmField val onClick: Ref.BooleanRef,
    @JvmField val holderRef: Ref.ObjectRef<Disposable?> // 保活引用
) : Lambda<Unit>(0), Function0<Unit> {

    @JvmField
    val holder: ViewGroup? = holder

    /**
     * Fixed at 0.0f and passed as the ratio on every load.
     */
    @JvmField
    val ratio: Float = 0.0f

    // 按广告封面类型加载广告
    override fun invoke() {
        // All three phase branches make the identical call, so phase does not change what invoke
        // does.
        when (phase) {
            0 -> AdvertLoader.loadAdvertOfPlatform(
                ratio, codeType, advertInfo.cover_type, activity, holder, advertInfo, viewCallback,
                onLoaded, onFailed, onClose, onShowed, onClick, holderRef
            )
            1 -> AdvertLoader.loadAdvertOfPlatform(
                ratio, codeType, advertInfo.cover_type, activity, holder, advertInfo, viewCallback,
                onLoaded, onFailed, onClose, onShowed, onClick, holderRef
            )
            else -> AdvertLoader.loadAdvertOfPlatform(
                ratio, codeType, advertInfo.cover_type, activity, holder, advertInfo, viewCallback,
                onLoaded, onFailed, onClose, onShowed, onClick, holderRef
            )
        }
    }
}
