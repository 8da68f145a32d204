/*
 * Keeps an ad container in step with ad events. A loaded ad view goes into the container. On
 * failure it falls back to the view held in viewHolder, or else hides and empties the container.
 * On close it hides and empties the container. The type field picks a branch in each callback, but
 * only onAdLoaded acts differently for type 0, and onShow does nothing. All container work is
 * skipped or done through safe calls when container is null.
 */
package CyveNia

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref
import viewutil.ViewUtil

class AdContainerCallback(
    container: FrameLayout?, // 广告填充容器
    @JvmField val viewHolder: Ref.ObjectRef<Any?>, // 保活 View 引用
    @JvmField val type: Int
) : AdEventReporter {

    /**
     * Stored as ViewGroup even though it is built from a FrameLayout; when it is null, the safe
     * calls below do nothing.
     */
    @JvmField
    val container: ViewGroup? = container

    override fun onAdLoaded(adType: Int, adStatus: Int, view: View) {
        when (type) {
            0 -> {
                // For type 0 the container is made visible even when adType is not 1, so it keeps
                // showing whatever views it already holds.
                ViewUtil.setVisible(true, container)
                // 类型 0 仅在 adType 为 1 时填充广告 View
                if (adType == 1) {
                    // Clearing first leaves the new view as the only child, so a second load with
                    // adType 1 replaces the first ad view instead of stacking on it.
                    container?.removeAllViews()
                    container?.addView(view)
                }
            }
            else -> {
                ViewUtil.setVisible(true, container)
                container?.removeAllViews()
                container?.addView(view)
            }
        }
    }

    override fun onShow(status: Int) {

    }

    // 出错时若有已保存的广告 View 则重新展示，否则隐藏容器
    override fun onAdFailed(adType: Int, sourceId: Int, codeId: String, msg: String) {
        // Both branches run the same steps, so the outcome does not depend on type.
        when (type) {
            0 -> {
                if (container != null) {
                    if (viewHolder.element != null) {
                        ViewUtil.setVisible(true, container)
                        container.removeAllViews()
                        // The cast throws ClassCastException if the held element is not a View.
                        container.addView(viewHolder.element as View)
                    } else {
                        ViewUtil.setVisible(false, container)
                        container.removeAllViews()
                    }
                }
            }
            else -> {
                if (container != null) {
                    if (viewHolder.element != null) {
                        ViewUtil.setVisible(true, container)
                        container.removeAllViews()
                        container.addView(viewHolder.element as View)
                    } else {
                        ViewUtil.setVisible(false, container)
                        container.removeAllViews()
                    }
                }
            }
        }
    }

    override fun onClose(adType: Int) {
        when (type) {
            0 -> {
                // Closing hides and clears the container the same way for every type, so no ad
                // view stays attached.
                ViewUtil.setVisible(false, container)
                container?.removeAllViews()
            }
            else -> {
                ViewUtil.setVisible(false, container)
                container?.removeAllViews()
            }
        }
    }
}
