package APBY

import android.content.Context
import app.dialog.TextMessageDialog
import com.selberen.library_common.R
import com.selberen.library_common.ui.view.CustomButton

/**
 * One-button message dialog of the pay screens ("支付成功" / "支付失败"); the button closes it and
 * then runs confirmCallback when one is given.
 */
class PayMessageDialog(
    context: Context,
    title: String,
    message: String,
    @JvmField val confirmCallback: (() -> Unit)?,
    @JvmField val cancelCallback: (() -> Unit)? = null,
) : TextMessageDialog(context, title, message) {

    /**
     * An empty negative text goes with the one-button look.
     */
    override val negativeText: String get() = ""

    override fun show() {
        super.show()
        // The listeners are set after super.show(), once the views can be found. The !! throws if
        // the layout lacks either button.
        findViewById<CustomButton>(R.id.btn_yes)!!.setOnClickListener(DismissClickListener(this, 0))
        findViewById<CustomButton>(R.id.btn_no)!!.setOnClickListener(DismissClickListener(this, 1))
    }
}
