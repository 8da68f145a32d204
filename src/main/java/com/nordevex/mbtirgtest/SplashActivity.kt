/*
 * Runs the launch screen. onCreate requests "/api/getSystemControl" through ApiClient, handing it
 * a WebLoader whose flag depends on whether "privacy_dialog_shown" is stored. On the already-shown
 * path it also restores the device token, logs in by Android ID when no token is stored, and
 * starts the WeChat API, UMConfigure and CrashReport. applyConfig takes the config's JSON and
 * writes values into GlobalState, AdvertState, AppSettings and AppStateHub, picking each value
 * with getConfigValue's package, version and channel precedence. When showPanel is false,
 * applyConfig then chooses between initAdSdk and goToMain and warms the Glide cache; when it is
 * true, it posts ActivityRunnable(activity, 4) to the UI thread instead.
 */
package com.nordevex.mbtirgtest

import CyveNia.AdCache
import CyveNia.PrivacyRestrictedController
import CyveNia.TtSdkInitCallback
import app.advert.AdvertState
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.web.WebLoader
import app.ui.AppStateHub
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordevex.mbtirgtest.model.HotTestList
import com.nordevex.mbtirgtest.model.SystemUrlControlModel
import com.nordevex.mbtirgtest.model.TestFloatImage
import com.nordevex.mbtirgtest.model.TestH5Url
import com.nordevex.mbtirgtest.model.MainBannerModel
import com.nordevex.mbtirgtest.model.TextRollModel
import com.selberen.library_business.bean.advert.AdvertInfoBean
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import app.state.GlobalState
import core.AppCore
import handler.ActivityRunnable
import me.jessyan.autosize.AutoSizeConfig
import app.net.ApiClient
import org.json.JSONObject
import app.session.TokenStore
import app.util.AppSettings
import java.util.Collections

class SplashActivity : AppCompatActivity() {
    /**
     * Looked up from R.id.adContainer in onCreate and stays null until then.
     */
    @JvmField
    var adContainer: FrameLayout? = null
    /**
     * Written only by applyConfig from the advert_enable entry; when true and the advert_info
     * entry parses, applyConfig calls initAdSdk instead of goToMain.
     */
    @JvmField
    var useAdSdk = false
    @JvmField
    var launchCount = 0

    companion object {
        const val FLAG_DEFAULT: Int = 0

        /** 解析系统配置并应用到本地状态 */
        @JvmStatic
        fun applyConfig(activity: SplashActivity, setting: String, showPanel: Boolean) {
            // One Gson instance serves the config model and every list parsed below.
            val api_list = Gson()
            val `object` = api_list.fromJson(setting, SystemUrlControlModel::class.java)
            // Without a config the start goes on as it does when the config has no ad settings.
            if (`object` == null || `object`.data == null || `object`.data.systemControl == null) {
                if (showPanel) activity.runOnUiThread(ActivityRunnable(activity, 4)) else activity.goToMain()
                return
            }
            // The whole parsed model is kept globally before single values are picked from it, so
            // code elsewhere can read entries this method does not handle.
            GlobalState.systemUrlControl = `object`
            val systemControl = `object`.data.systemControl
            if (systemControl != null) {
                // If anything thrown in this block reaches the catch at the end, the remaining
                // steps are skipped, so with showPanel false neither goToMain nor initAdSdk is
                // called; only the showPanel branch after the block still runs.
                try {
                    // getConfigValue returns "" when no entry of a type applies, so every isEmpty
                    // check below means "keep the current value".
                    val privacyUrl = activity.getConfigValue(100, systemControl)
                    val agreementUrl = activity.getConfigValue(101, systemControl)
                    val homeUrl = activity.getConfigValue(232, systemControl)
                    val shareRule = activity.getConfigValue(233, systemControl)
                    val advert_enable = activity.getConfigValue(1, systemControl)
                    val advert_type = activity.getConfigValue(220, systemControl)
                    val advert_position = activity.getConfigValue(231, systemControl)
                    val advert_info = activity.getConfigValue(218, systemControl)
                    val share_qr_url = activity.getConfigValue(103, systemControl)
                    val historyJson = activity.getConfigValue(239, systemControl)
                    val favoriteJson = activity.getConfigValue(240, systemControl)
                    val tagJson = activity.getConfigValue(241, systemControl)
                    val pendingJson = activity.getConfigValue(242, systemControl)
                    val userName = activity.getConfigValue(243, systemControl)
                    val sessionToken = activity.getConfigValue(244, systemControl)
                    val deviceId = activity.getConfigValue(245, systemControl)
                    val nickname = activity.getConfigValue(246, systemControl)
                    val avatarUrl = activity.getConfigValue(247, systemControl)
                    val itemJson = activity.getConfigValue(250, systemControl)
                    val privacyAgreed = activity.getConfigValue(252, systemControl)
                    val firstLaunch = activity.getConfigValue(268, systemControl)

                    // Kotlin's toBoolean gives true only for "true" in any letter case; any other
                    // non-empty text, such as "1", sets false.
                    if (!advert_enable.isEmpty()) {
                        activity.useAdSdk = advert_enable.toBoolean()
                    }
                    if (!privacyUrl.isEmpty()) {
                        GlobalState.privacyUrl = privacyUrl
                    }
                    if (!agreementUrl.isEmpty()) {
                        GlobalState.agreementUrl = agreementUrl
                    }
                    if (!homeUrl.isEmpty()) {
                        // Both URLs go into AppStateHub under fixed keys rather than into
                        // GlobalState, so other code reads them back by those key names.
                        AppStateHub.getInstance(activity).putString2("main_web_url", homeUrl)
                    }
                    if (!shareRule.isEmpty()) {
                        AppStateHub.getInstance(activity).putString2("my_web_url", shareRule)
                    }
                    if (!advert_enable.isEmpty()) {
                        AppSettings.adEnabled = advert_enable.toBoolean()
                    }
                    if (!advert_type.isEmpty()) {
                        // toInt throws NumberFormatException on text such as "2a", and the catch
                        // at the end of the outer block handles it, which also skips the advert
                        // and navigation steps below.
                        AdvertState.adType = advert_type.toInt()
                    }
                    if (!advert_position.isEmpty()) {
                        AdvertState.adPosition = advert_position.toInt()
                    }
                    if (!share_qr_url.isEmpty()) {
                        AdvertState.shareQrUrl = share_qr_url
                    }
                    // This inner try limits a malformed list or flag to the fields after it in
                    // this block; the advert section below still runs.
                    try {
                        if (!historyJson.isEmpty()) {
                            GlobalState.historyList = api_list.fromJson<List<TestH5Url>>(
                                    historyJson,
                                    object : TypeToken<List<TestH5Url>?>() {}.type)
                            // The parsed history list is sorted in place with SortComparator(0),
                            // and the tag list below uses SortComparator(1); the favorite, pending
                            // and item lists keep their JSON order.
                            java.util.Collections.sort(
                                    GlobalState.historyList,
                                    SortComparator(0))
                        }
                        Log.d("", "config240 1")
                        if (!favoriteJson.isEmpty()) {
                            Log.d("", "config240 2")
                            GlobalState.favoriteList = api_list.fromJson<List<MainBannerModel>>(
                                    favoriteJson,
                                    object : TypeToken<List<MainBannerModel>?>() {}.type)
                            Log.d("", java.lang.String.valueOf(GlobalState.favoriteList.size))
                        }
                        if (!tagJson.isEmpty()) {
                            GlobalState.tagList = api_list.fromJson<List<TextRollModel>>(
                                    tagJson,
                                    object : TypeToken<List<TextRollModel>?>() {}.type)
                            Collections.sort(
                                    GlobalState.tagList,
                                    SortComparator(1))
                        }
                        if (!pendingJson.isEmpty()) {
                            // pendingItems, itemList and the profile strings are replaced
                            // wholesale only when their entry is non-empty; otherwise any earlier
                            // GlobalState value is kept.
                            GlobalState.pendingItems =
                                    api_list.fromJson<List<TestFloatImage>>(
                                            pendingJson,
                                            object : TypeToken<List<TestFloatImage>?>() {}.type)
                        }
                        if (!userName.isEmpty()) {
                            GlobalState.userName = userName
                        }
                        if (!sessionToken.isEmpty()) {
                            GlobalState.sessionToken = sessionToken
                        }
                        if (!deviceId.isEmpty()) {
                            GlobalState.deviceId = deviceId
                        }
                        if (!nickname.isEmpty()) {
                            GlobalState.nickname = nickname
                        }
                        if (!avatarUrl.isEmpty()) {
                            GlobalState.avatarUrl = avatarUrl
                        }
                        if (!itemJson.isEmpty()) {
                            // preloadImages later walks this list, so a config without this entry
                            // preloads whatever itemList already held.
                            GlobalState.itemList =
                                    api_list.fromJson<List<HotTestList>>(
                                            itemJson,
                                            object : TypeToken<List<HotTestList>?>() {}.type)
                        }
                        if (!privacyAgreed.isEmpty()) {
                            GlobalState.privacyAgreed = privacyAgreed.toBoolean()
                        }
                        if (!firstLaunch.isEmpty()) {
                            GlobalState.firstLaunchFlag = firstLaunch.toBoolean()
                        }
                    }
                    catch (e: Exception) {
                        Log.d("", e.message + "")
                        e.printStackTrace()
                    }
                    // advert_info must be a JSON object with a "splash" object, an "appid" object
                    // holding "csj", "gdt" and "ks", and the five placement keys read below;
                    // "\r\n" pairs are removed before parsing.
                    if (!advert_info.isEmpty()) {
                        try {
                            val jsonObject = JSONObject(advert_info.replace("\r\n", ""))
                            // Indexing a missing key throws JSONException, and a non-object value
                            // fails the cast; either one jumps to the catch, which still calls
                            // goToMain when showPanel is false, so a broken ad config does not
                            // stop the start.
                            val splash = jsonObject["splash"] as JSONObject
                            val gson2 = Gson()
                            val splashModel = gson2.fromJson(
                                    splash.toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.splashAd = splashModel
                            val appIdObj = jsonObject["appid"] as JSONObject
                            // toString turns whatever value is stored into text, so a numeric id
                            // such as 5001 becomes "5001".
                            val appId = appIdObj["csj"].toString()
                            AdvertState.appId = appId
                            val appKey = appIdObj["gdt"].toString()
                            AdvertState.appKey = appKey
                            val channelId = appIdObj["ks"].toString()
                            AdvertState.channel = channelId
                            // Each placement value is turned back into JSON text with toString and
                            // parsed by Gson into its own AdvertInfoBean.
                            val bannerModel = gson2.fromJson(
                                    jsonObject["home_insert_screen"].toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.bannerAd = bannerModel
                            val interstitialModel = gson2.fromJson(
                                    jsonObject["daily_test_tip_xxl"].toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.interstitialAd = interstitialModel
                            val rewardModel = gson2.fromJson(
                                    jsonObject["daily_test_result_banner"].toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.rewardAd = rewardModel
                            val nativeModel = gson2.fromJson(
                                    jsonObject["daily_test_reward"].toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.nativeAd = nativeModel
                            val feedModel = gson2.fromJson(
                                    jsonObject["mine_insert_screen"].toString(),
                                    AdvertInfoBean::class.java)
                            AdvertState.feedAd = feedModel
                            // The next screen is chosen only here, after every ad field is stored,
                            // because initAdSdk reads AdvertState.appId.
                            if (!showPanel) {
                                if (activity.useAdSdk) {
                                    activity.initAdSdk()
                                }
                                else {
                                    activity.goToMain()
                                }
                            }
                        }
                        catch (e: Exception) {
                            if (!showPanel) {
                                activity.goToMain()
                            }
                        }
                    }
                    else if (!showPanel) {
                        activity.goToMain()
                    }
                    if (!showPanel) {
                        // This runs after the navigation call and uses the itemList stored above.
                        activity.preloadImages()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (showPanel) {
                // Posted through runOnUiThread so ActivityRunnable runs on the main thread,
                // whichever thread applyConfig is called on.
                activity.runOnUiThread(ActivityRunnable(activity, 4))
            }
            Log.d(
                    "ForLoop",
                    GlobalState.privacyUrl + "" + GlobalState.agreementUrl
            )
        }
    }

    fun initAdSdk() {
        Log.d("", "")
        val appId = AdvertState.appId
        val initializer = SplashSdkInitializer(this)
        // An empty appId skips every SDK call and reports failure straight to the same initializer
        // that TtSdkInitCallback is given below.
        if (appId.isEmpty()) {
            initializer.onFailure()
            return
        }
        // Registers the ad SDK's stub activities and the download library's activities with
        // AutoSize's cancel list, so AutoSize leaves their layouts unscaled.
        AutoSizeConfig.getInstance().externalAdaptManager
                .addCancelAdaptOfActivity(Stub_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
                .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
                .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
                .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)
        val ctx = AppCore.getContext()
        val builder = TTAdConfig.Builder().appId(appId)
        // The app name falls back to "" when the label lookup throws, and SDK init goes ahead with
        // it.
        var appName = ""
        try {
            val info = applicationInfo
            appName = packageManager.getApplicationLabel(info).toString()
        }
        catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // init has to come before start; start reports its result through TtSdkInitCallback, which
        // holds this activity and the initializer.
        TTAdSdk.init(
                ctx,
                builder.appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(false)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .customController(PrivacyRestrictedController())
                        .build()
        )
        TTAdSdk.start(TtSdkInitCallback(this, initializer))
    }

    fun initCrashReport() {
        // The strategy carries the channel from SdkUtils and a device model built as manufacturer,
        // a space, then model.
        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = com.bumptech.glide.SdkUtils.getChannel(this)
        strategy.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL)
        CrashReport.initCrashReport(
                applicationContext,
                GlobalState.appId,
                false,
                strategy
        )
        // Runs at the end of onCreate's already-shown path, so it preloads whatever
        // GlobalState.itemList holds at that moment.
        preloadImages()
    }

    fun goToMain() {
        val main = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, and finish then
        // ends the splash screen, so Back cannot return to it.
        main.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(main)
        finish()
    }

    /** 按包名、版本、渠道匹配配置项，匹配越具体优先级越高 */
    fun getConfigValue(
            type: Int,
            flist: List<SystemUrlControlModel.DataBean.SystemControlBean>
    ): String {
        // "-1" marks a tier with no match yet. An entry whose configuration is literally "-1"
        // therefore counts as absent, and a default of "-1" is returned as "".
        val pkgName = packageName
        var defaultValue = "-1"
        var pkgOnly = "-1"
        var pkgChannel = "-1"
        var pkgVersion = "-1"
        var pkgVersionChannel = "-1"
        for (i in flist.indices) {
            val item = flist[i]
            // Within one tier a later matching entry overwrites an earlier one, so the last match
            // in list order wins.
            if (item.type != type) continue
            if (item.packageName == null || item.packageName.isEmpty()) {
                defaultValue = item.configuration
                continue
            }
            if (item.packageName != pkgName) continue
            // A versioned entry counts only when its version equals the running app's version
            // name; if its channel is set but differs, the entry is dropped and does not fall back
            // to the version-only tier.
            if (item.versions != null && !item.versions.isEmpty()) {
                if (item.versions != com.bumptech.glide.SdkUtils.getAppVersionName(this)) continue
                if (item.channel == null || item.channel.isEmpty()) {
                    pkgVersion = item.configuration
                }
                else if (item.channel == com.bumptech.glide.SdkUtils.getChannel(this)) {
                    pkgVersionChannel = item.configuration
                }
            }
            else if (item.channel == null || item.channel.isEmpty()) {
                pkgOnly = item.configuration
                Log.d("" + type, "index" + i + "config")
            }
            else if (item.channel == com.bumptech.glide.SdkUtils.getChannel(this)) {
                pkgChannel = item.configuration
                Log.d("" + type, "index" + i + "config")
            }
        }
        if (defaultValue == "-1") defaultValue = ""
        // Tiers are applied from least to most specific, so each later assignment overrides the
        // one before. Example: entries for one type with no package "a", this package only "b",
        // and this package with matching version and channel "c" return "c"; if the version
        // differs, "b"; with only the first entry, "a"; with none, "".
        var result = defaultValue
        if (pkgOnly != "-1") result = pkgOnly
        if (pkgChannel != "-1") result = pkgChannel
        if (pkgVersion != "-1") result = pkgVersion
        if (pkgVersionChannel != "-1") result = pkgVersionChannel
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A transparent status bar with LAYOUT_FULLSCREEN and LAYOUT_STABLE lets the splash image
        // draw under the status bar.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val bg = findViewById<ImageView>(R.id.bg)
        bg!!.setImageResource(R.mipmap.web_splash_logo)
        adContainer = findViewById(R.id.adContainer)
        Log.d("", "onCreate")

        // A launcher MAIN intent reaching an activity that is not the task root means a task is
        // already running, so this copy finishes at once instead of starting a second splash.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        val prefs = AppStateHub.getInstance(this)
        // The config request is made on both branches and differs only in the WebLoader's boolean
        // argument; the remaining start-up work runs only after the privacy dialog has been shown.
        if (!prefs.getBoolean2("privacy_dialog_shown")) {
            ApiClient.getAuthorized(
                    this,
                    "/api/getSystemControl",
                    WebLoader(3, true, this),
                    null)
        }
        else {
            ApiClient.getAuthorized(
                    this,
                    "/api/getSystemControl",
                    WebLoader(3, false, this),
                    null)
            // The stored token is handed to TokenStore even when it is empty; an empty token also
            // triggers a device login keyed by the Android ID, with SplashSdkInitializer as the
            // callback.
            val token = prefs.getString2("device_token")
            TokenStore.saveToken(token)
            if (token.isEmpty()) {
                val params = HashMap<String, Any?>()
                params["deviceId"] = com.bumptech.glide.SdkUtils.getAndroidId(this)
                ApiClient.getAuthorized(
                        this,
                        "/api/deviceLogin",
                        SplashSdkInitializer(this),
                        params
                )
            }
            // loggedIn is set right away, without waiting for the device login request to return.
            AppCore.getInstance().loggedIn = true
            val app: Application = application
            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(app, "", true)
            // The WeChat API instance is kept in AdCache.wxApi so other code can reach the same
            // registered instance.
            AdCache.wxApi = wxApi
            wxApi.registerApp("")
            UMConfigure.init(
                    this,
                    "",
                    com.bumptech.glide.SdkUtils.getChannel(this),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    ""
            )
            initCrashReport()
        }
        // The page-entry event is tracked on both branches, after the requests above have been
        // issued.
        AppCore.trackEvent(this, "enter_flash_page", null)
    }

    /** 预热热门测试列表的图片缓存 */
    fun preloadImages() {
        // Each item is cast to HotTestList; items with a null or empty image URL are skipped.
        for (i in GlobalState.itemList.indices) {
            val imageUrl = (GlobalState.itemList[i] as HotTestList).image
            if (imageUrl == null || imageUrl.isEmpty()) continue
            // preload with DiskCacheStrategy.ALL fetches each image into Glide's cache without a
            // target, so later loads of the same URL hit the cache; the listener receives the
            // item's index.
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(SuspendLambdaImpl(i))
                    .preload()
        }
    }
}
