package common

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * The analytics event call the ad code uses.
 */
object AppGlobals {

    @JvmStatic
    fun onEvent(context: Context, eventId: String, args: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, args)
    }
}
