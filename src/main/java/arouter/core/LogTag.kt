/*
 * Wraps ARouter behind a lazily created singleton and gathers unrelated static helpers for
 * routing, view capture, status-bar and screen sizes, network type and throttled messages. init
 * must run before getInstance or buildPostcard, because it starts the router, copies its logger
 * and sets the initialized flag those methods check. buildPostcard validates a path, lets a
 * replace service rewrite it, extracts its group and returns a Postcard for
 * navigateWithInterceptors, which forwards it to the router. Instances also act as an ad event
 * listener, a Glide bitmap pool that allocates on each get and recycles on each put, and a cache
 * key updater that adds nothing to the digest.
 */
package arouter.core

import CyveNia.AdEventReporter

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapProvider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import core.AppCore
import com.bumptech.glide.load.Option.CacheKeyUpdater as KeyDigestHandler
import app.exception.AppException
import com.alibaba.android.arouter.exception.NoRouteFoundException as ServiceException
import com.alibaba.android.arouter.facade.template.ILogger as RouterLogger
import app.message.MessageThrottle
import com.alibaba.android.arouter.core.LogisticsCenter as RouteCenter
import com.alibaba.android.arouter.launcher.ARouter as RouterCore
import com.alibaba.android.arouter.utils.TextUtils as ImageLoaderFactory

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider

import java.security.MessageDigest

class LogTag : AdEventReporter, KeyDigestHandler<Any>, BitmapProvider {
    companion object {
        /**
         * Set only by init and read by getInstance; volatile so a thread calling getInstance sees
         * the flag once another thread has run init.
         */
        @Volatile
        @JvmField
        var initialized = false
        /**
         * Holds the singleton made by getInstance; volatile so the double-checked creation there
         * publishes a fully constructed object to other threads.
         */
        @Volatile
        @JvmField
        var instance: LogTag? = null
        @JvmField
        var instanceAlias: LogTag? = null
        /**
         * Copied from the router in init and stays null until then.
         */
        @JvmField
        var logger: RouterLogger? = null
        @JvmField
        var defaultInstance: LogTag? = null

        @JvmStatic
        fun findProvider(c: Class<*>): IProvider? {
            RouterCore.getInstance()
            var provider: IProvider? = null
            try {
                var postcard = RouteCenter.buildProvider(c.name)
                if (postcard == null) {
                    postcard = RouteCenter.buildProvider(c.simpleName)
                }
                if (postcard != null) {
                    RouteCenter.completion(postcard)
                    provider = postcard.provider
                }
            } catch (e: ServiceException) {
                RouterCore.logger.warning("ARouter::", e.message)
            }
            return provider
        }

        @JvmStatic
        fun getInstance(): LogTag {
            if (!initialized) {
                throw AppException("ARouter::Init::Invoke init(context) first!")
            }
            if (instance == null) {
                synchronized(LogTag::class.java) {
                    if (instance == null) {
                        instance = LogTag()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getTextBounds(text: String, paint: Paint?): Rect? {
            var rect: Rect? = null
            if (text.isNotEmpty()) {
                if (paint != null) {
                    rect = Rect()
                    paint.getTextBounds(text, 0, text.length, rect)
                } else {
                    val paint2 = Paint(1)
                    paint2.textSize = 0.0f
                    paint2.isFakeBoldText = false
                    rect = Rect()
                    paint2.getTextBounds(text, 0, text.length, rect)
                }
            }
            return rect
        }

        @JvmStatic
        fun init(application: Application) {
            if (!initialized) {
                RouterCore.init(application)
                logger = RouterCore.logger
                initialized = true
            }
        }

        @JvmStatic
        fun captureLayout(linearLayout: LinearLayout): Bitmap? {
            val rect = Rect().apply {
                this.left = 0
                this.top = 0
                this.right = linearLayout.width
                this.bottom = linearLayout.height
            }
            var bitmap: Bitmap? = null
            try {
                val width = (rect.width() * 1.0f).toInt()
                val height = (rect.height() * 1.0f).toInt()
                val sx = -rect.left * 1.0f
                val sy = -rect.top * 1.0f
                if (width * height > 0) {
                    val overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(overlay)
                    canvas.density = AppCore.getContext().resources.displayMetrics.densityDpi
                    val m = Matrix()
                    // Scale is 1 and the translation is minus the rect origin, which is 0, so the
                    // layout lands at the bitmap's top-left corner.
                    m.preScale(1.0f, 1.0f)
                    m.postTranslate(sx, sy)
                    canvas.setMatrix(m)
                    linearLayout.draw(canvas)
                    bitmap = overlay
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        @JvmStatic
        fun navigateWithInterceptors(context: Context?, postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? {
            return RouterCore.getInstance().navigation(context, postcard, requestCode, callback)
        }

        @JvmStatic
        fun showMessage(message: String?) {
            // Skips a repeat of the last message within 3 seconds
            if (message != null && (MessageThrottle.lastMessage != message.toString() || System.currentTimeMillis() - MessageThrottle.lastTime >= 3000L)) {
                // Both throttle fields are updated before posting, so later calls compare against
                // this one: shown at t=0, the same text at t=2000 is dropped, at t=3000 it is
                // shown, and different text is shown at once.
                MessageThrottle.lastMessage = message.toString()
                MessageThrottle.lastTime = System.currentTimeMillis()
                // Posting to the main looper lets this be called from any thread.
                Handler(Looper.getMainLooper()).post(app.task.ScreenStep(20, message, null))
            }
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            var statusBarHeight = 0
            val window = activity.window
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            statusBarHeight = rect.top
            if (statusBarHeight == 0) {
                // Reads the internal dimen id by reflection
                try {
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val dimenInstance = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val fieldValue = field[dimenInstance]
                    // The static field holds a resource id, turned into an Int through its string
                    // form before it is resolved to pixels.
                    val x = fieldValue.toString().toInt()
                    statusBarHeight = activity.resources.getDimensionPixelSize(x)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (statusBarHeight == 0) {
                var resourceId = 0
                try {
                    resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return statusBarHeight
        }

        @JvmStatic
        fun getNetworkType(context: Context?): Int {
            var networkType = 16
            try {
                val info: NetworkInfo? = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?)?.activeNetworkInfo
                if (info != null && info.type == 0) {
                    return networkType
                }
                if (info != null && info.type == 1) {
                    return 1
                }
            } catch (e: Exception) {
            }
            return 16
        }

        @JvmStatic
        fun buildPostcard(path: String?): Postcard {
            var path = path
            RouterCore.getInstance()
            if (ImageLoaderFactory.isEmpty(path)) {
                throw AppException("ARouter::Parameter is invalid!")
            } else {
                // Called so that this throws AppException when init has not run.
                getInstance()
                val pService = findProvider(PathReplaceService::class.java) as PathReplaceService?
                if (pService != null) {
                    path = pService.forString(path)
                }

                if (ImageLoaderFactory.isEmpty(path) || !path!!.startsWith("/")) {
                    throw AppException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
                } else {
                    try {
                        // indexOf from position 1 finds the second slash; for /user it returns -1,
                        // substring throws and the catch below logs the failure.
                        var defaultGroup = path!!.substring(1, path.indexOf("/", 1))
                        if (ImageLoaderFactory.isEmpty(defaultGroup)) {
                            throw AppException("ARouter::Extract the default group failed! There's nothing between 2 '/'!")
                        } else {
                            return if (ImageLoaderFactory.isEmpty(path) || ImageLoaderFactory.isEmpty(defaultGroup)) {
                                throw AppException("ARouter::Parameter is invalid!")
                            } else {
                                Postcard(path, defaultGroup)
                            }
                        }
                    } catch (e0: Exception) {
                        RouterCore.logger.warning("ARouter::", "Failed to extract default group! " + e0.message)
                        return if (ImageLoaderFactory.isEmpty(path) || ImageLoaderFactory.isEmpty(null)) {
                            throw AppException("ARouter::Parameter is invalid!")
                        } else {
                            Postcard(path, null)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            val wm = context.getSystemService("window") as WindowManager
            val display = wm.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            val realWidth = point.x
            val realHeight = point.y
            val min = if (realWidth < realHeight) realWidth.toFloat() else realHeight.toFloat()
            val max = if (realWidth < realHeight) realHeight.toFloat() else realWidth.toFloat()
            val sizeHeightRatio = max / min
            if (sizeHeightRatio >= 1.97f) {
                val point = arrayOfNulls<Point>(2)
                val config = context.resources?.configuration
                // Orientation 1 is portrait; the index picks a slot in the local array, which
                // always starts empty, so the real size is read again.
                val index = if (config?.orientation == 1) 0 else 1
                if (point[index] == null) {
                    val wm = context.getSystemService("window") as WindowManager
                    val display = wm.defaultDisplay
                    val realSize = Point()
                    display.getRealSize(realSize)
                    point[index] = realSize
                }
                val realSize = point[index]
                val realHeight = realSize?.y
                var navigationBarHeight = 0
                try {
                    val resources = AppCore.getContext().resources
                    // Resolved through the app context's resources; if the dimen is missing or the
                    // lookup throws, nothing is subtracted.
                    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        navigationBarHeight = AppCore.getContext().resources.getDimensionPixelSize(resourceId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return realHeight!! - navigationBarHeight
            } else {
                return context.resources.displayMetrics.heightPixels
            }
        }
    }

    /**
     * This and the other ad callbacks have empty bodies, so events are accepted and dropped.
     */
    override fun onAdLoaded(adId: Int, adType: Int, view: View?) { }
    /**
     * Allocates a new bitmap on every call, so nothing is reused from earlier puts.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        // Recycles at once, so the caller must not draw or read the bitmap after handing it back.
        bitmap.recycle()
    }
    override fun onAdFailed(adId: Int, adType: Int, codeId: String, msg: String) { }
    /**
     * Like get, this always allocates a new bitmap and never reuses a released one.
     */
    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }
    fun isEnabled(): Boolean {
        return true
    }
    /**
     * Writes nothing to the digest, so the option's value never changes a cache key.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) { }
    override fun trimMemory(level: Int) {
    }
    override fun onShow(adId: Int) { }
    override fun onClose(adId: Int) { }
    override fun clearMemory() {}
    /**
     * A maximum size of 0 matches a pool that keeps nothing, which is why clearMemory and
     * trimMemory have nothing to free.
     */
    override fun getMaxSize(): Long = 0
    override fun setSizeMultiplier(sizeMultiplier: Float) {}
    fun shutdown() {}
}
