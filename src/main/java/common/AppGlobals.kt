package common

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * The application context and the analytics event call the ad code uses.
 */
object AppGlobals {

    private var app: Context? = null

    /**
     * The running application, found once through the framework's current ActivityThread.
     */
    @JvmStatic
    fun getContext(): Context = app ?: (Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context).also { app = it }

    @JvmStatic
    fun onEvent(context: Context, eventId: String, args: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, args)
    }
}
