package ui.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.nordevex.mbtirgtest.ui.fragment.ClassifyFragment

class UiHandler : Handler {
    val kind: Int
    val target: Any

    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    override fun handleMessage(msg: Message) {
        when (kind) {

            1 -> {
                val fragment = target as ClassifyFragment
                // 自动轮播消息
                if (fragment.bannerImages.isNotEmpty() && msg.what == 1) {
                    // The index wraps around; for example, with 3 images and current item 2, the
                    // next item is 0.
                    val nextItem = (fragment.bannerPager.currentItem + 1) % fragment.bannerImages.size
                    fragment.bannerPager.setCurrentItem(nextItem, true)
                    // The handler re-posts itself, so rotation continues until the image list is
                    // empty.
                    sendEmptyMessageDelayed(1, 3000)
                    // 3秒后继续轮播
                }
            }

            else -> super.handleMessage(msg)
        }
    }
}
