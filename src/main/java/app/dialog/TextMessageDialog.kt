package app.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A [BaseMessageDialog] that shows only its title and message, with no content of its own. */
abstract class TextMessageDialog(context: Context, title: String, message: String) : BaseMessageDialog(context) {

    /**
     * Set in init, so title and message are in place before the first show.
     */
    init {
        this.title = title
        this.message = message
    }

    override fun setupContent() {
    }

    /**
     * An empty View fills the content slot, since this dialog has only its title and message.
     */
    override fun createContentView(parent: FrameLayout): View = View(context)
}
