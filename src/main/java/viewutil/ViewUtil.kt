package viewutil

import android.view.View

object ViewUtil {

    /**
     * Shows the view, or hides it without keeping its space; a null view is ignored.
     */
    @JvmStatic
    fun setVisible(visible: Boolean, view: View?) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
