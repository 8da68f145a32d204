/*
 * Bundles the Ref flags, the Disposable holder, the view callback, the ad metadata, the timeout,
 * the ratio and the container for one load attempt into one object, so they travel together; it
 * holds no logic of its own.
 */
package CyveNia

import android.app.Activity
import android.view.ViewGroup
import com.selberen.library_business.bean.advert.AdvertInfoBean
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class AdLoadParams(
    @JvmField val onLoaded: Ref.BooleanRef,
    @JvmField val codeType: Int,
    @JvmField val viewCallback: AdEventReporter,
    @JvmField val onFailed: Ref.BooleanRef,
    @JvmField val holder: Ref.ObjectRef<Disposable?>, // 保活引用
    @JvmField val onClose: Ref.BooleanRef,
    extra: Number,
    @JvmField val onShowed: Ref.BooleanRef, // 是否已回调展示标识
    @JvmField val onClick: Ref.BooleanRef,
    @JvmField val advertInfo: AdvertInfoBean, // 广告元数据
    @JvmField val timeout: Int,
    @JvmField val activity: Activity, // 上下文
    @JvmField val ratio: Float, // 广告比例
    @JvmField val container: ViewGroup? // 广告填充容器
) {
    /**
     * Taken in as a Number but exposed as Any, so readers must cast it back before using it as a
     * number.
     */
    @JvmField
    val extra: Any = extra
}
