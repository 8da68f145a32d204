package arouter.core

import CyveNia.AdEventReporter

import app.graphics.BitmapProvider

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

import app.analytics.Analytics
import app.cache.KeyDigestHandler
import app.exception.AppException
import app.exception.ServiceException
import app.handler.NetworkTypes
import app.lifecycle.SuspendLambdaImpl
import app.logging.RouterLogger
import app.message.MessageThrottle
import app.model.DeviceDataRequest
import app.model.DeviceDataResult
import app.risk.RiskRpcClient
import app.rpc.ReportHandler
import app.tasks.TaskRunnable
import app.tasks.InterceptorRegistry
import app.tasks.RouteCenter
import app.ui.FragmentHolder
import app.util.CommonUtils
import app.util2.ImageLoaderFactory

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest

import org.json.JSONException
import org.json.JSONObject

import java.security.MessageDigest

class LogTag : AdEventReporter, KeyDigestHandler, BitmapProvider, ReportHandler, SuspendLambdaImpl, FragmentHolder {
    companion object {
        @Volatile
        @JvmField
        var initialized = false
        @Volatile
        @JvmField
        var instance: LogTag? = null
        @JvmField
        var instanceAlias: LogTag? = null
        @JvmField
        var logger: RouterLogger? = null
        @JvmField
        var riskClient: RiskRpcClient? = null
        @JvmField
        var defaultInstance: LogTag? = null

        @JvmStatic
        fun findProvider(c: Class<*>): IProvider? {
            RouterCore.getInstance()
            var provider: IProvider? = null
            try {
                // The lookup tries the fully qualified class name first and the simple name
                // second. If neither is registered, the result is null.
                var postcard = InterceptorRegistry.lookupMap[c.name]?.let { Postcard(it.path, it.group) }
                if (postcard == null) {
                    postcard = InterceptorRegistry.lookupMap[c.simpleName]?.let { Postcard(it.path, it.group) }
                }
                if (postcard != null) {
                    RouteCenter.fillPostcard(postcard)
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
            // This is double-checked locking. instance is @Volatile, so a thread that sees it
            // non-null also sees a fully built object.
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
            // Empty text returns null. A null paint is replaced by an anti-aliased paint with text
            // size 0.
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
            // The order matters here. RouterCore gets its context, routes and main handler first.
            // The flag is set next, because getInstance throws until it is true. Only then is the
            // interceptor service looked up, since buildPostcard and navigation depend on both.
            if (!initialized) {
                val routerLogger = RouterCore.logger
                logger = routerLogger
                routerLogger.info("ARouter::", "ARouter init start.")
                synchronized(RouterCore::class.java) {
                    RouterCore.context = application
                    RouteCenter.init(application, RouterCore.executor)
                    routerLogger.info("ARouter::", "ARouter init success!")
                    RouterCore.initialized = true
                    RouterCore.mainHandler = Handler(Looper.getMainLooper())
                }
                initialized = true
                if (initialized) {
                    getInstance()
                    RouterCore.interceptorService = buildPostcard("/arouter/service/interceptor").navigation() as InterceptorService?
                }
                routerLogger.info("ARouter::", "ARouter init over.")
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
                // A zero area, as with a layout that has not been measured yet, skips createBitmap
                // and returns null.
                if (width * height > 0) {
                    val overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(overlay)
                    canvas.density = Analytics.getContext().resources.displayMetrics.densityDpi
                    val m = Matrix()
                    m.preScale(1.0f, 1.0f)
                    m.postTranslate(sx, sy)
                    canvas.matrix = m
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
            val core = RouterCore.getInstance()
            getInstance()
            val pretreatmentService = findProvider(PretreatmentService::class.java) as PretreatmentService?
            if (pretreatmentService == null || pretreatmentService.onPretreatment(context, postcard)) {
                try {
                    RouteCenter.fillPostcard(postcard)
                } catch (ex: ServiceException) {
                    RouterCore.logger.warning("ARouter::", ex.message)
                    // When a callback is given it alone gets onLost. The degrade service is used
                    // only when there is no callback.
                    if (callback != null) {
                        callback.onLost(postcard)
                        return null
                    }
                    getInstance()
                    val degradeService = findProvider(DegradeService::class.java) as DegradeService?
                    if (degradeService != null) {
                        degradeService.onLost(context, postcard)
                    }
                    return null
                }
                callback?.run {
                    onFound(postcard)
                }
                // A green-channel postcard skips the interceptors and returns navigateInternal's
                // result. The interceptor path always returns null from here.
                if (postcard.isGreenChannel) {
                    return core.navigateInternal(context, postcard, requestCode, callback)
                } else {
                    RouterCore.interceptorService.doInterceptions(postcard, NavigationInterceptorCallback(requestCode, context, postcard, callback, core))
                }
            }
            return null
        }

        @JvmStatic
        fun showMessage(message: String?) {
            // Skips a repeat of the last message within 3 seconds
            if (message != null && (MessageThrottle.lastMessage != message.toString() || System.currentTimeMillis() - MessageThrottle.lastTime >= 3000L)) {
                MessageThrottle.lastMessage = message.toString()
                MessageThrottle.lastTime = System.currentTimeMillis()
                Handler(Looper.getMainLooper()).post(androidx.core.content.res.iQEEqi(20, message, null))
            }
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            var statusBarHeight = 0
            val window = activity.window
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // Three sources are tried in turn: the visible frame's top, the internal dimen read by
            // reflection, and the public "android" dimen. The result is 0 if all of them fail.
            statusBarHeight = rect.top
            if (statusBarHeight == 0) {
                // Reads the internal dimen id by reflection
                try {
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val dimenInstance = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val fieldValue = field[dimenInstance]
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
                val info: NetworkInfo? = kotlin.jvm.internal.giVlGAu_2.QZPzkOoV(context)
                // Type 0 is mobile. Its subtype is matched against NetworkTypes, and the value
                // stays 16 if nothing matches.
                if (info != null && info.type == 0) {
                    val subType = info.subtype
                    for (type in NetworkTypes.values(16)) {
                        if (androidx.compose.runtime.changelist.iQEEqi.iQEEqi(type) == subType) {
                            networkType = type
                            break
                        }
                    }
                    return networkType
                }
                // Type 1 is Wi-Fi. Every other case, including an exception, returns 16.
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
            if (ImageLoaderFactory.isNullOrEmpty(path)) {
                throw AppException("ARouter::Parameter is invalid!")
            } else {
                getInstance()
                val pService = findProvider(PathReplaceService::class.java) as PathReplaceService?
                if (pService != null) {
                    // The replacement runs before validation, so a path returned by the replace
                    // service must itself start with '/'.
                    path = pService.forString(path)
                }

                if (ImageLoaderFactory.isNullOrEmpty(path) || !path!!.startsWith("/")) {
                    throw AppException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
                } else {
                    try {
                        // The default group is the text between the first and second '/'. For
                        // example, "/app/main" gives "app". With no second '/', indexOf returns
                        // -1, substring throws, and the catch below builds a Postcard with a null
                        // group.
                        var defaultGroup = path!!.substring(1, path.indexOf("/", 1))
                        if (ImageLoaderFactory.isNullOrEmpty(defaultGroup)) {
                            throw AppException("ARouter::Extract the default group failed! There's nothing between 2 '/'!")
                        } else {
                            return if (ImageLoaderFactory.isNullOrEmpty(path) || ImageLoaderFactory.isNullOrEmpty(defaultGroup)) {
                                throw AppException("ARouter::Parameter is invalid!")
                            } else {
                                Postcard(path, defaultGroup)
                            }
                        }
                    } catch (e0: Exception) {
                        RouterCore.logger.warning("ARouter::", "Failed to extract default group! " + e0.message)
                        return if (ImageLoaderFactory.isNullOrEmpty(path) || ImageLoaderFactory.isNullOrEmpty(null)) {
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
            // This checks for a tall aspect ratio. For example, 1080x2160 gives 2.0, so the result
            // is the real height minus the navigation bar height. 1080x1920 gives about 1.78, so
            // the result is displayMetrics.heightPixels.
            if (sizeHeightRatio >= 1.97f) {
                // The array is created fresh on every call, so the slot is always empty and the
                // real size is always re-read.
                val point = arrayOfNulls<Point>(2)
                val config = context.resources?.configuration
                // Orientation 1 is portrait, which uses slot 0. Any other orientation uses slot 1.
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
                    val resources = Analytics.getContext().resources
                    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        navigationBarHeight = Analytics.getContext().resources.getDimensionPixelSize(resourceId)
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

    override fun onAdLoaded(adId: Int, adType: Int, view: View?) { }
    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    @Throws(InterruptedException::class)
    fun reportDeviceData(rc: DeviceDataRequest?): DeviceDataResult? {
        // A null request is never sent, and the method then returns null.
        val drr = if (rc == null) null else DataReportRequest().apply {
            this.os = rc.os
            this.rpcVersion = rc.rpcVersion
            this.bizType = "1"
            val map = HashMap<String, String>().also { bizData = it }
            map["apdid"] = rc.apdid
            bizData["apdidToken"] = rc.apdidToken
            bizData["umidToken"] = rc.umidToken
            bizData["dynamicKey"] = rc.dynamicKey
            this.deviceData = rc.deviceData
        }
        // riskClient must be assigned before this is called, or the !! throws.
        val client = riskClient!!
        val drres = if (drr == null) {
            null
        } else {
            if (client.reportService != null) {
                // lastResult is cleared before the thread starts so that a result left by an
                // earlier call is not taken as this call's answer.
                RiskRpcClient.lastResult = null
                Thread(TaskRunnable(3, client, drr)).start()
                // Polls in 50 ms steps until the report thread stores its result
                var remaining = 300000
                while (RiskRpcClient.lastResult == null && remaining >= 0) {
                    Thread.sleep(50L)
                    remaining += -50
                }
            }

            RiskRpcClient.lastResult
        }

        // These defaults are what the caller sees for any field the server leaves out. The object
        // is returned only when a result arrived.
        val drInfo = DeviceDataResult().apply {
            success = false
            resultCode = ""
            apseDegrade = ""
        }

        drres?.run {
            drInfo.success = this.success
            drInfo.resultCode = this.resultCode
            this.resultData?.let {
                drInfo.apdid = it["apdid"]
                drInfo.apdidToken = it["apdidToken"]
                drInfo.dynamicKey = it["dynamicKey"]
                drInfo.timeInterval = it["timeInterval"]
                drInfo.webrtcUrl = it["webrtcUrl"]
                drInfo.reserved = ""
                val drmSwitch = it["drmSwitch"]
                if (CommonUtils.isNotBlank(drmSwitch)) {
                    // Only the first and third characters of drmSwitch are read. For example,
                    // "101" sets both, and "10" sets only the first.
                    if (drmSwitch!!.length >= 1) {
                        drInfo.drmSwitchFirst = "" + drmSwitch[0]
                    }

                    if (drmSwitch.length >= 3) {
                        drInfo.drmSwitchThird = "" + drmSwitch[2]
                    }
                }

                // apseDegrade keeps "" unless the key is present in the result data.
                if (it.containsKey("apse_degrade")) {
                    drInfo.apseDegrade = it["apse_degrade"]
                }
            }
        }

        return if (drres != null) drInfo else null
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        // After recycle the bitmap must not be drawn or reused.
        bitmap.recycle()
    }
    override fun onAdFailed(adId: Int, adType: Int, codeId: String, msg: String) { }
    /**
     * Like obtainBitmap, this always allocates a new bitmap and never reuses a released one.
     */
    override fun obtainDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }
    override fun isEnabled(): Boolean {
        return true
    }
    override fun updateDigest(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) { }
    override fun onLevelChanged(level: Int) {
    }
    override fun onShow(adId: Int) { }
    override fun onClose(adId: Int) { }
    override fun reset() {}
    override fun shutdown() {}

    @Throws(JSONException::class)
    fun sendBugTrackLog(logMsg: String?): Boolean {
        var result = false
        val client = riskClient!!
        // A blank message returns false without contacting the service.
        if (!CommonUtils.isBlank(logMsg)) {
            val bugTrackService: BugTrackMessageService? = client.bugTrackService
            if (bugTrackService != null) {
                var report: String? = null
                // The message is gzipped and Base64-encoded before upload. Any throwable from the
                // call leaves report null, so the result is false.
                try {
                    report = bugTrackService.logCollect(CommonUtils.gzipBase64(logMsg))
                } catch (err: Throwable) { }

                if (!CommonUtils.isBlank(report)) {
                    // A malformed report surfaces as JSONException. The method returns true only
                    // when "success" is true.
                    val reduceData = JSONObject(report)
                    if (reduceData.get("success") as Boolean) {
                        result = true
                    }
                }
            }
        }

        return result
    }
}
