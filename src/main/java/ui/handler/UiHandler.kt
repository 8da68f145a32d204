/*
 * Routes Handler messages to one of three targets chosen by kind: banner auto-scroll on a
 * ClassifyFragment, payment results on a pay activity, or snapping and redrawing of a WheelView.
 * The WheelView constructor fixes kind 3 and uses the no-argument Handler constructor, which binds
 * to the calling thread's looper. The other constructor takes an explicit looper and kind. Unknown
 * kinds fall back to the default Handler behavior.
 */
package ui.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import arouter.core.LogTag
import com.nordevex.mbtirgtest.ui.fragment.ClassifyFragment
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel
import com.selberen.library_picker.wheelview.view.WheelView
import picker.InertiaTask
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UiHandler : Handler {
    val kind: Int
    val target: Any

    constructor(target: Any, looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        this.target = target
    }

    constructor(ins: WheelView) :super(){
        kind = 3
        target = ins
    }

    override fun handleMessage(msg: Message) {
        when (kind) {

            1 -> {
                val fragment = target as ClassifyFragment
                // 自动轮播消息
                if (fragment.bannerImages.isNotEmpty() && msg.what == 1) {
                    // The index wraps to the first page: with 4 images and current item 3, (3+1)%4
                    // = 0. Re-posting what=1 keeps the loop alive until the messages are removed
                    // or the image list empties.
                    val nextItem = (fragment.bannerPager.currentItem + 1) % fragment.bannerImages.size
                    fragment.bannerPager.setCurrentItem(nextItem, true)
                    sendEmptyMessageDelayed(1, 3000)
                    // 3秒后继续轮播
                }
            }

            2 -> {
                // 处理交易结果
                if (msg.what == 1) {
                    // msg.obj must be a HashMap whose values for these keys are Strings or null,
                    // otherwise a ClassCastException is thrown.
                    val map = msg.obj as HashMap<*, *>
                    val activity = target as BaseComposeCommonPayActivity<*>

                    val DEFAULT_FLAG = BaseComposeCommonPayActivity.DEFAULT_FLAG
                    // Any status other than 9000 or 6001 resets payment the same way as a cancel
                    // but shows a different message.
                    val resultStatus = map["resultStatus"] as String?
                    val result = map["result"] as String?
                    val memo = map["memo"] as String?

                    if (resultStatus == "9000") {
                        // 支付成功

                        if ((activity.viewModel as BaseComposeCommonPayViewModel<*>).isPaying.value as Boolean) {
                            // 正在支付，启动轮询

                            if (((activity.viewModel as BaseComposeCommonPayViewModel<*>).payType.value as Number).toInt() == 2) {
                                // Polling starts only when isPaying is true and payType is 2, so a
                                // success in any other state does nothing here.
                                activity.startOrderQueryPolling()
                            }
                        }

                    } else if (resultStatus == "6001") {
                        // 用户取消支付
                        LogTag.showMessage("中途取消支付")
                        (activity.viewModel as BaseComposeCommonPayViewModel<*>).reInitializePay()
                    } else {
                        // 支付失败或其他错误
                        LogTag.showMessage("支付异常")
                        (activity.viewModel as BaseComposeCommonPayViewModel<*>).reInitializePay()
                    }
                }
            }
            3 -> {
                when (msg.what) {
                    2000 -> {
                        // 进行实际滚动
                        val ss = (target as WheelView)
                        // A previously scheduled task is cancelled before a new one is stored in
                        // future.
                        ss.cancelFuture()
                        // Adding itemHeight and taking the modulus again makes the offset
                        // non-negative: with itemHeight 60 and totalScrollY -70, -70%60 = -10,
                        // then -10+60 = 50, and 50%60 = 50.
                        ss.scrollDelta = ((ss.totalScrollY % ss.itemHeight + ss.itemHeight) % ss.itemHeight).toInt()
                        // Offsets past half an item snap forward and the rest snap back: 50 > 30
                        // gives 60-50 = 10, while 20 gives -20.
                        ss.scrollDelta = if (ss.scrollDelta.toFloat() > ss.itemHeight / 2f)
                            (ss.itemHeight - ss.scrollDelta.toFloat()).toInt()
                        else
                            -ss.scrollDelta
                        // InertiaTask runs every 10 ms on the wheel's executor, starting at once,
                        // with the computed delta.
                        ss.future = ss.executor.scheduleWithFixedDelay(InertiaTask(ss, ss.scrollDelta), 0, 10,
                            TimeUnit.MILLISECONDS)
                    }

                    1000 -> {
                        // 重绘
                        (target as WheelView).invalidate()
                    }

                    3000 -> (target as WheelView).javaClass
                }
            }

            else -> super.handleMessage(msg)
        }
    }
}
