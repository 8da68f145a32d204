package commondialog

import android.content.Context
import app.dialog.TextMessageDialog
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
) : TextMessageDialog(context, title, message) {

    override val positiveText: String get() = confirmText

    override fun show() {
        super.show()
        findViewById<CustomButton>(R.id.btn_no)!!.setTextColor(negativeColor)
        findViewById<CustomButton>(R.id.btn_yes)!!.apply {
            setTextColor(positiveColor)
            setOnClickListener { dismiss(); onConfirm() }
        }
    }
}
