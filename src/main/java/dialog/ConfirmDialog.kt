package dialog

import android.content.Context
import android.widget.TextView
import app.dialog.TextMessageDialog
import com.selberen.library_common.R
import com.selberen.library_common.ui.view.CustomButton

/**
 * Two-button message dialog: the negative button runs [onNegative], the positive one [onPositive];
 * both close the dialog. A null title or message colour keeps the base dialog's colour.
 */
class ConfirmDialog(
    context: Context,
    title: String,
    message: String,
    override val negativeText: String,
    override val positiveText: String,
    private val titleTextColor: Int?,
    private val messageTextColor: Int?,
    private val negativeColor: Int,
    private val positiveColor: Int,
    private val onNegative: () -> Unit,
    private val onPositive: () -> Unit,
) : TextMessageDialog(context, title, message) {

    override fun show() {
        super.show()
        titleTextColor?.let { findViewById<TextView>(R.id.tv_title)!!.setTextColor(it) }
        messageTextColor?.let { findViewById<TextView>(R.id.tv_msg)!!.setTextColor(it) }
        findViewById<CustomButton>(R.id.btn_no)!!.apply {
            setTextColor(negativeColor)
            setOnClickListener { dismiss(); onNegative() }
        }
        findViewById<CustomButton>(R.id.btn_yes)!!.apply {
            setTextColor(positiveColor)
            setOnClickListener { dismiss(); onPositive() }
        }
    }
}
