/*
 * Applies a remote system-control configuration, given as a JSON string, to state shared across
 * the process. applySystemControl parses the string with Gson into SystemUrlControlModel and
 * stores it in GlobalState. It then asks resolveConfiguration for each numeric type key it uses.
 * For each key, resolveConfiguration picks the entry that best fits this app's package name, its
 * version name and the value returned by giVlGAu_2.tfL. Non-empty results overwrite fields in
 * GlobalState, AppSettings, AdvertState and AppStateHub, and empty results leave the old values in
 * place. After the values are applied, an UpdateConfigEvent is posted on the default EventBus.
 */
package com.nordevex.mbtirgtest.helper

import android.content.Context
import android.util.Log
import app.advert.AdvertState
import app.state.GlobalState
import app.ui.AppStateHub
import app.util.AppSettings
import com.bumptech.glide.SdkUtils
import com.google.gson.Gson
import com.nordevex.mbtirgtest.event.Event.UpdateConfigEvent
import org.greenrobot.eventbus.EventBus
import com.nordevex.mbtirgtest.model.SystemUrlControlModel
import com.selberen.library_business.bean.advert.AdvertInfoBean
import kotlin.jvm.internal.giVlGAu_2
import org.json.JSONObject
import java.util.Collections

/**
 * Everything lives in the companion object, so callers use the two static functions without
 * creating an instance.
 */
class SystemControlConfigHelper {
    companion object {
        @JvmField
        var instance: SystemControlConfigHelper? = null

        /**
         * 进行系统控制配置表的应用
         */
        @JvmStatic
        fun applySystemControl(helper: SystemControlConfigHelper, config: String?, context: Context) {
            val gson = Gson()
            // The parse runs outside every try block, so malformed JSON is thrown to the caller. A
            // null config makes Gson return null, and the method then returns at the next check.
            val data = gson.fromJson(config, SystemUrlControlModel::class.java)
            if (data == null)
                return
            val dataBean = data.data
            // Without a systemControl list nothing is applied, and earlier state, including
            // GlobalState.systemUrlControl, stays as it was.
            if (dataBean == null || dataBean.systemControl == null)
                return
            // The whole parsed model is stored before any key is resolved, so it is replaced even
            // if a later step throws.
            GlobalState.systemUrlControl = data

            try {
                val systemControl: List<SystemUrlControlModel.DataBean.SystemControlBean>? =
                    data.data.systemControl
                if (systemControl != null) {
                    // Each call scans the full list for one type key. It returns an empty string
                    // when no entry fits, which is why every use below is guarded by isNotEmpty.
                    val pageTitle = resolveConfiguration(100, systemControl,context)
                    val currentUrl = resolveConfiguration(101, systemControl,context)
                    val mainWebUrl = resolveConfiguration(232, systemControl,context)
                    val myWebUrl = resolveConfiguration(233, systemControl,context)
                    val adEnabled = resolveConfiguration(1, systemControl,context)
                    val adType = resolveConfiguration(220, systemControl,context)
                    val adPosition = resolveConfiguration(231, systemControl,context)
                    val advert = resolveConfiguration(218, systemControl,context)
                    val errorCode = resolveConfiguration(103, systemControl,context)
                    val historyList = resolveConfiguration(239, systemControl,context)
                    val favoriteList = resolveConfiguration(240, systemControl,context)
                    val tagList = resolveConfiguration(241, systemControl,context)
                    val pendingItems = resolveConfiguration(242, systemControl,context)
                    val userName = resolveConfiguration(243, systemControl,context)
                    val sessionToken = resolveConfiguration(244, systemControl,context)
                    val deviceId = resolveConfiguration(245, systemControl,context)
                    val nickname = resolveConfiguration(246, systemControl,context)
                    val avatarUrl = resolveConfiguration(247, systemControl,context)
                    val itemList = resolveConfiguration(250, systemControl,context)
                    val privacyAgreed = resolveConfiguration(252, systemControl,context)

                    val showSplashEnabled =
                        if (adEnabled.isNotEmpty()) adEnabled.toBoolean() else true

                    if (pageTitle.isNotEmpty()) {
                        GlobalState.pageTitle = pageTitle
                    }
                    if (currentUrl.isNotEmpty()) {
                        GlobalState.currentUrl = currentUrl
                    }
                    if (mainWebUrl.isNotEmpty()) {
                        // The two web URLs go to AppStateHub under fixed string keys rather than
                        // into GlobalState.
                        AppStateHub.getInstance(context)
                            .putString2("main_web_url", mainWebUrl)
                    }
                    if (myWebUrl.isNotEmpty()) {
                        AppStateHub.getInstance(context)
                            .putString2("my_web_url", myWebUrl)
                    }
                    if (adEnabled.isNotEmpty()) {
                        // toBoolean gives true only for "true" in any letter case, so any other
                        // non-empty text sets false.
                        AppSettings.adEnabled = adEnabled.toBoolean()
                    }
                    // 字符串的空值检查
                    if (adType.isNotEmpty()) {
                        // A non-numeric value throws NumberFormatException here, and only the
                        // outer catch handles it. The remaining fields, the advert block and the
                        // event are then skipped.
                        AdvertState.adType = adType.toInt()
                    }
                    if (adPosition.isNotEmpty()) {
                        AdvertState.adPosition = adPosition.toInt()
                    }
                    if (errorCode.isNotEmpty()) {
                        AdvertState.lastError = errorCode
                    }

                    // Failures in this block stay inside it: one bad JSON list stops the fields
                    // after it in this block, but the advert setup and the event still run.
                    try {
                        if (historyList.isNotEmpty()) {
                            // The helper object here only supplies the generic Type that Gson uses
                            // to build this list.
                            val type = UpdateConfigDataHelper2().type
                            GlobalState.historyList = gson.fromJson(historyList, type)
                            val sortComparator = SortComparator(0)
                            // The list just stored is sorted in place. Collections.sort is stable,
                            // so items that compare equal keep their JSON order.
                            Collections.sort(GlobalState.historyList, sortComparator)
                        }
                        Log.d("http请求",("config240 1"))
                        if (favoriteList.isNotEmpty()) {
                            Log.d("http请求",("config240 2"))
                            val detailBeans = UpdateConfigDataHelper4().type
                            GlobalState.favoriteList = gson.fromJson(favoriteList, detailBeans)
                            Log.d("http请求","config240 3数量：${GlobalState.favoriteList.size}")
                        }
                        // 处理标签列表并排序
                        if (tagList.isNotEmpty()) {
                            val type = UpdateConfigDataHelper5().type
                            GlobalState.tagList = gson.fromJson(tagList, type)

                            val sortComparator = SortComparator(1)
                            Collections.sort(GlobalState.tagList, sortComparator)
                        }

                        // 处理待处理项目
                        if (pendingItems.isNotEmpty()) {
                            val type = UpdateConfigDataHelper7().type
                            // Stored as parsed, without sorting, as are the favorite and item
                            // lists.
                            GlobalState.pendingItems =
                                gson.fromJson(pendingItems, type)
                        }

                        if (userName.isNotEmpty()) {
                            GlobalState.userName = userName
                        }
                        if (sessionToken.isNotEmpty()) {
                            GlobalState.sessionToken = sessionToken
                        }
                        if (deviceId.isNotEmpty()) {
                            GlobalState.deviceId = deviceId
                        }
                        if (nickname.isNotEmpty()) {
                            GlobalState.nickname = nickname
                        }
                        if (avatarUrl.isNotEmpty()) {
                            GlobalState.avatarUrl = avatarUrl
                        }
                        if (itemList.isNotEmpty()) {
                            val type = UpdateConfigDataHelper8().type
                            GlobalState.itemList = gson.fromJson(itemList, type)
                        }
                        if (privacyAgreed.isNotEmpty()) {
                            GlobalState.privacyAgreed = privacyAgreed.toBoolean()
                        }
                    } catch (e: Exception) {
                        // Only the message is logged. Fields already assigned in this block keep
                        // their new values.
                        Log.d("http请求",("错误" + e.message))
                        e.printStackTrace()
                    }

                    // 处理广告配置（广告ID和广告信息）
                    if (advert.isNotEmpty()) {
                        try {
                            val start = advert
                            // Every CRLF pair is removed from the text before it is parsed as a
                            // JSONObject.
                            val replaceAll = start.replace("\r\n", "")
                            // Every key read below must be present, because JSONObject.get throws
                            // for a missing key. The empty catch then leaves the advert fields
                            // that follow unchanged, while those already set stay set.
                            val jsonObject = JSONObject(replaceAll)
                            // 处理开屏广告
                            val splashObj = jsonObject["splash"] as JSONObject
                            AdvertState.splashAd = Gson().fromJson(splashObj.toString(), AdvertInfoBean::class.java)

                            // 处理广告ID映射
                            val appidObj = jsonObject["appid"] as JSONObject
                            // Each value is turned into text with toString, so a JSON number here
                            // becomes its text form.
                            AdvertState.appId = appidObj["csj"].toString()
                            AdvertState.appKey = appidObj["gdt"].toString()
                            AdvertState.channel = appidObj["ks"].toString()

                            // 处理各种位置的广告
                            AdvertState.bannerAd = Gson().fromJson(jsonObject["home_insert_screen"].toString(), AdvertInfoBean::class.java)
                            // Each placement is written back to JSON text and parsed again by Gson
                            // into an AdvertInfoBean. The source key names differ from the
                            // AdvertState field names, so these lines are the only mapping between
                            // them.
                            AdvertState.interstitialAd = Gson().fromJson(jsonObject["daily_test_tip_xxl"].toString(),AdvertInfoBean::class.java)
                            AdvertState.rewardAd = Gson().fromJson(jsonObject["daily_test_result_banner"].toString(),AdvertInfoBean::class.java)
                            AdvertState.nativeAd = Gson().fromJson(jsonObject["daily_test_reward"].toString(),AdvertInfoBean::class.java)
                            AdvertState.feedAd = Gson().fromJson(jsonObject["mine_insert_screen"].toString(),AdvertInfoBean::class.java)
                        } catch (e: Exception) {
                        }
                    }

                    // 发送系统控制配置已更新的通知
                    EventBus.getDefault().post(UpdateConfigEvent())
                }
            } catch (e: Exception) {
                // Reached on an exception outside the inner blocks, such as a bad number above. In
                // that case the UpdateConfigEvent is not posted, but the log below still runs.
                e.printStackTrace()
            }
            // Runs whenever parsing produced a model with a systemControl list, whether or not a
            // later step failed.
            Log.d(
                "ForLoop", "隐私协议" + GlobalState.pageTitle
                        + "用户协议" + GlobalState.currentUrl
            )
        }

        @JvmField
        var enabled = true

        /**
         * 优先级 渠道版本号>版本号>渠道>包名>默认
         * type 为map主键
         * @return 返回配置的选项
         */
        @JvmStatic
        fun resolveConfiguration(
            type: Int,
            systemControl: List<SystemUrlControlModel.DataBean.SystemControlBean>,
            context: Context
        ): String {
            // 最终的保存的结果
            var defaultName = "-1"
            // "-1" marks a level that no entry has filled. From lowest to highest, the levels are
            // default, package, channel, version, and version plus channel.
            var packageName = "-1"
            var channelName = "-1"
            var versionName = "-1"
            var versionChannelName = "-1"

            // 获取当前的包名
            val currentPackageName = context.getPackageName()

            // 遍历所有的配置
            for (index in systemControl.indices) {
                // Entries are visited in list order, so when several entries fill the same level,
                // the last one wins.
                val config = systemControl[index]

                // systemControl 包含不同类型的配置，通过相同的type,找到类型相同的配置
                if (config.type != type) {
                    continue
                }

                // An entry with no package name counts as the default whatever its versions and
                // channel fields hold.
                if (config.packageName == null || config.packageName.isEmpty()) {
                    // 这里这个配置没有包名要求的默认配置
                    defaultName = config.configuration
                } else if (config.packageName == currentPackageName) {
                    // An entry for another package is ignored entirely. For this package, the
                    // versions field decides between the plain levels and the version levels.
                    if (config.versions == null || config.versions.isEmpty()) {
                        if (config.channel == null || config.channel.isEmpty()) {
                            packageName = config.configuration
                            Log.d("广告设置$type", "index" + index + "config")
                        } else if (config.channel == giVlGAu_2.tfL(context)) {
                            channelName = config.configuration
                            Log.d("广告设置$type", "index" + index + "config")
                        }
                    } else if (config.versions == SdkUtils.getAppVersionName(context)) {
                        if (config.channel == null || config.channel.isEmpty()) {
                            versionName = config.configuration
                        } else if (config.channel == giVlGAu_2.tfL(context)) {
                            versionChannelName = config.configuration
                        }
                    }
                }
            }
            // Each unfilled level falls back to the one below it. Example: the entries for this
            // type are a default "true" and a package-only "false". Then defaultName is "true",
            // packageName is "false", channelName and versionName inherit "false", and the result
            // is "false". With only the default entry, every level inherits "true", and with no
            // matching entry the result is empty.
            if (defaultName == "-1") defaultName = ""
            if (packageName == "-1") packageName = defaultName
            if (channelName == "-1") channelName = packageName
            if (versionName == "-1") versionName = channelName
            if (versionChannelName == "-1") versionChannelName = versionName
            return versionChannelName
        }
    }
}
