package common

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * The application context and the analytics event call the ad code uses.
 */
object AppGlobals {

    /**
     * The running application, found through the framework's current ActivityThread.
     */
    @JvmStatic
    fun getContext(): Context = Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context

    @JvmStatic
    fun onEvent(context: Context, eventId: String, args: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, args)
    }
}
