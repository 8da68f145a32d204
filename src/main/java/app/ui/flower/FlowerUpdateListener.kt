/*
 * Copies each integer frame value of a ValueAnimator into a FlowerLoadingView's progress field and
 * redraws the view.
 */
package app.ui.flower

import android.animation.ValueAnimator
import com.selberen.library_common.ui.view.loading.FlowerLoadingView

class FlowerUpdateListener(@JvmField val view: FlowerLoadingView) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 获取当前动画值
        view.progress = animation.animatedValue as Int
        view.invalidate() // 主动触发重绘以显示新状态
    }
}
