package ext

import android.view.View
import androidx.core.view.isVisible

/** Shows (VISIBLE) or hides (GONE) every given view. */
fun setVisible(visible: Boolean, vararg views: View) {
    views.forEach { it.isVisible = visible }
}
