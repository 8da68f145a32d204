package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中弹窗：转圈 + 进度文字（进度文字默认隐藏）。
 */
class LoadingDialog(context: Context) : Dialog(context) {

    var progress: Int = 0

    val mTvProgress: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        visibility = View.GONE
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(mTvProgress)
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private var current: LoadingDialog? = null
        private val main = Handler(Looper.getMainLooper())

        /**
         * Shows the app-wide blocking loading dialog, e.g. while a web page's pay order is created.
         * Callers include JS-bridge threads, so the dialog is handled on the main thread.
         */
        @JvmStatic
        fun showLoading(context: Context) {
            main.post {
                current?.dismiss()
                current = LoadingDialog(context).apply {
                    setCancelable(false)
                    show()
                }
            }
        }

        /** Dismisses the dialog showLoading put up, if any. */
        @JvmStatic
        fun hideLoading() {
            main.post {
                current?.dismiss()
                current = null
            }
        }
    }
}
