package commondialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.dialog.BaseMessageDialog
import com.selberen.library_common.R
import com.selberen.library_common.ui.view.CustomButton

/**
 * Message dialog whose positive button shows [confirmText] and runs [onConfirm]; the negative
 * button only closes it.
 */
class TipDialog(
    context: Context,
    title: String,
    message: String,
    private val confirmText: String,
    private val negativeColor: Int,
    private val positiveColor: Int,
    private val onConfirm: () -> Unit,
) : BaseMessageDialog(context) {

    override val positiveText: String get() = confirmText

    init {
        this.title = title
        this.message = message
    }

    override fun setupContent() {
    }

    override fun createContentView(parent: FrameLayout): View = View(context)

    override fun show() {
        super.show()
        findViewById<CustomButton>(R.id.btn_no)!!.setTextColor(negativeColor)
        findViewById<CustomButton>(R.id.btn_yes)!!.apply {
            setTextColor(positiveColor)
            setOnClickListener { dismiss(); onConfirm() }
        }
    }
}
