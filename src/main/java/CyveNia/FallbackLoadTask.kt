/*
 * A deferred task that retries ad dispatch with the second entry of codes. It hands that code, the
 * advert metadata, the container, the timeout and the shared Ref flags to
 * AdvertLoader.dispatchByPlatform. As a Function0 it runs only when a caller invokes it. Because
 * the Refs are shared, the retry reads and updates the same load, show, close and click state as
 * the attempt before it.
 */
package CyveNia

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.Lambda
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class FallbackLoadTask(
    @JvmField val codes: List<String>, // 广告代码列表
    @JvmField val advertInfo: AdvertInfoBean, // 广告元数据
    @JvmField val viewCallback: AdEventReporter,
    @JvmField val onLoaded: Ref.BooleanRef,
    @JvmField val onFailed: Ref.BooleanRef,
    @JvmField val holder: Ref.ObjectRef<Disposable?>, // 保活引用
    @JvmField val timeout: Int,
    @JvmField val activity: Activity, // 上下文
    @JvmField val onClose: Ref.BooleanRef,
    @JvmField val onShowed: Ref.BooleanRef,
    @JvmField val onClick: Ref.BooleanRef,
    container: FrameLayout?, // 广告填充容器
    @JvmField val phase: Int
) : Lambda<Unit>(0), Function0<Unit> {

    @JvmField
    val container: ViewGroup? = container

    /**
     * Always 0.0f; this task never takes a ratio from its caller.
     */
    @JvmField
    val ratio: Float = 0.0f

    // 使用列表中的第二个广告代码重新加载
    override fun invoke() {
        // Every phase branch does the same thing; with fewer than two codes, for example a list of
        // one, invoke returns without dispatching anything.
        when (phase) {
            0 -> if (codes.size >= 2) {
                AdvertLoader.dispatchByPlatform(
                    advertInfo, viewCallback, onLoaded, onFailed, holder, timeout, activity, ratio,
                    onClose, onShowed, onClick, container, codes[1]
                )
            }
            1 -> if (codes.size >= 2) {
                AdvertLoader.dispatchByPlatform(
                    advertInfo, viewCallback, onLoaded, onFailed, holder, timeout, activity, ratio,
                    onClose, onShowed, onClick, container, codes[1]
                )
            }
            else -> if (codes.size >= 2) {
                AdvertLoader.dispatchByPlatform(
                    advertInfo, viewCallback, onLoaded, onFailed, holder, timeout, activity, ratio,
                    onClose, onShowed, onClick, container, codes[1]
                )
            }
        }
    }
}
