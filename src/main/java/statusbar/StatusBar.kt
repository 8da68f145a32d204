package statusbar

import android.app.Activity

/** Height in px of the system status bar, 0 when the system does not define one. */
val Activity.statusBarHeight: Int
    get() {
        // getIdentifier returns 0 when the resource does not exist, which gives the 0 fallback.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
