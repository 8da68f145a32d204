package CyveNia

import app.advert.AdvertState
import app.util.AppSettings
import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.util.DeviceUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.model.SplashAdExtraData
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.selberen.library_business.bean.advert.AdvertInfoBean
import common.AppGlobals
import core.AppCore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.AutoSizeConfig

class AdvertLoader {

    /**
     * Synchronized locks this AdvertLoader instance only while the requests are being started; the
     * SDK loads finish asynchronously, so their callbacks run after the lock is released. The
     * cover_type argument, not advertInfo.cover_type, is what every loader receives, so the
     * cover_type overrides below only travel inside advertInfo. layout goes to the fallback
     * objects and, on the gdt path, to the loader as the banner container.
     */
    @Synchronized
    fun loadAdvert(
        activity: Activity,
        cover_type: Int,
        advertInfo: AdvertInfoBean,
        layout: FrameLayout?,
        eventReporter: AdEventReporter
    ) {
        // Both adEnabled and a non-zero type are required, and the type tested here is the stored
        // one, before any override below. If either check fails, the code after this if block
        // reports onAdFailed with platform 0, code -1 and "advert is dis enable". Example: stored
        // type 0 with adEnabled true reports that failure even when AdvertState.adType holds an
        // override.
        if (AppSettings.adEnabled && advertInfo.type != 0) {
            // All three id lists empty means no platform can serve, so failure is reported with
            // platform 0. If only some lists are empty, the chosen platform's loader finds no id
            // at index 0 and reports the failure itself with an empty id, provided its own SDK key
            // check passes.
            if (advertInfo.code_ids.csj.isEmpty() && advertInfo.code_ids.gdt.isEmpty() && advertInfo.code_ids.ks.isEmpty()) {
                eventReporter.onAdFailed(0, -1, "", "advert ids is empty")
                return
            }
            // A value above -1 in AdvertState.adType or adPosition replaces the stored type or
            // cover_type; -1 or lower leaves the stored value alone.
            val typeOverride = AdvertState.adType
            if (typeOverride > -1) {
                advertInfo.type = typeOverride
            }
            val coverTypeOverride = AdvertState.adPosition
            if (coverTypeOverride > -1) {
                advertInfo.cover_type = coverTypeOverride
            }
            // type2 and cover_type2 are applied after the AdvertState values, so they win when
            // both are set. Example: stored type 1, AdvertState.adType 2 and type2 3 end with type
            // 3 and the ks loader. On the type-based path, an override to a value outside 1..3
            // matches no branch, so nothing loads and nothing is reported.
            if (advertInfo.type2 > -1) {
                advertInfo.type = advertInfo.type2
            }
            if (advertInfo.cover_type2 > -1) {
                advertInfo.cover_type = advertInfo.cover_type2
            }
            // These boxes are fresh for each call: every callback, retry and timer tick of this
            // request reads and writes these same objects, while a later loadAdvert call gets its
            // own set. timeoutTask receives the countdown Disposable from startTimeoutCountdown,
            // which also resets the flags before the first load.
            val timeoutTask = Ref.ObjectRef<Disposable?>()
            val expressFlag = Ref.BooleanRef()
            val bannerFlag = Ref.BooleanRef()
            val timeoutFlag = Ref.BooleanRef()
            val requestFlag = Ref.BooleanRef()
            val nativeFlag = Ref.BooleanRef()
            // A non-empty circle_cover takes priority over type; type only chooses the platform
            // when circle_cover is empty.
            if (!advertInfo.circle_cover.isEmpty()) {
                advertInfo.circle_cover.size
                // Only circle_cover[0] is read, split on commas. list[0] picks the starting
                // platform and the whole list goes to FallbackLoadTask. Example: "gdt,csj" starts
                // with loadGdtAdvert and hands [gdt, csj] to the fallback. A first entry other
                // than 1/csj, 2/gdt or 3/ks starts nothing and reports nothing.
                val list = advertInfo.circle_cover[0].split(",")
                if (list.isEmpty()) {
                    return
                }
                // Exceptions thrown while starting a load on this path are only printed, so the
                // reporter gets no failure for them; the type-based path below has no such catch.
                try {
                    //请求对应的广告平台
                    when (list[0]) {
                        "1", "csj" -> {
                            // The last argument, 0 here, is the platform slot; the same number is
                            // passed to AdEventActionForwarder, and the gdt and ks branches use 1
                            // and 2 in both places.
                            val fallback = FallbackLoadTask(
                                list, advertInfo, eventReporter, nativeFlag, timeoutFlag, timeoutTask, cover_type,
                                activity, expressFlag, bannerFlag, requestFlag, layout, 0
                            )
                            // Starts at code index 0 with isRequestFirst true, which makes
                            // startTimeoutCountdown reset the flags and start the timer. -1 and
                            // "unknow error" are the code and message reported if no csj id can be
                            // loaded at all.
                            loadCsjAdvert(
                                advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f,
                                expressFlag, bannerFlag, requestFlag, true, 0,
                                AdEventActionForwarder(eventReporter, fallback, 0), -1, "unknow error"
                            )
                        }
                        "2", "gdt" -> {
                            val fallback = FallbackLoadTask(
                                list, advertInfo, eventReporter, nativeFlag, timeoutFlag, timeoutTask, cover_type,
                                activity, expressFlag, bannerFlag, requestFlag, layout, 1
                            )
                            // Unlike csj and ks, the gdt loader also takes layout, which it uses
                            // as the container for banners.
                            loadGdtAdvert(
                                advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f, layout,
                                expressFlag, bannerFlag, requestFlag, true, 0,
                                AdEventActionForwarder(eventReporter, fallback, 1), -1, "unknow error"
                            )
                        }
                        "3", "ks" -> {
                            val fallback = FallbackLoadTask(
                                list, advertInfo, eventReporter, nativeFlag, timeoutFlag, timeoutTask, cover_type,
                                activity, expressFlag, bannerFlag, requestFlag, layout, 2
                            )
                            loadKsAdvert(
                                advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f,
                                expressFlag, bannerFlag, requestFlag, true, 0,
                                AdEventActionForwarder(eventReporter, fallback, 2), -1, "unknow error"
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // On this path, type 1, 2 and 3 select csj, gdt and ks. The fallback is an
                // AdShowAction whose second argument is the same 0, 1 or 2 platform slot given to
                // the forwarder.
                when (advertInfo.type) {
                    1 -> {
                        val fallback = AdShowAction(
                            cover_type, 0, activity, layout, advertInfo, eventReporter, nativeFlag, timeoutFlag,
                            expressFlag, bannerFlag, requestFlag, timeoutTask
                        )
                        loadCsjAdvert(
                            advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f,
                            expressFlag, bannerFlag, requestFlag, true, 0,
                            AdEventActionForwarder(eventReporter, fallback, 0), -1, "unknow error"
                        )
                    }
                    2 -> {
                        val fallback = AdShowAction(
                            cover_type, 1, activity, layout, advertInfo, eventReporter, nativeFlag, timeoutFlag,
                            expressFlag, bannerFlag, requestFlag, timeoutTask
                        )
                        loadGdtAdvert(
                            advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f, layout,
                            expressFlag, bannerFlag, requestFlag, true, 0,
                            AdEventActionForwarder(eventReporter, fallback, 1), -1, "unknow error"
                        )
                    }
                    3 -> {
                        val fallback = AdShowAction(
                            cover_type, 2, activity, layout, advertInfo, eventReporter, nativeFlag, timeoutFlag,
                            expressFlag, bannerFlag, requestFlag, timeoutTask
                        )
                        loadKsAdvert(
                            advertInfo, nativeFlag, timeoutFlag, timeoutTask, cover_type, activity, 0f,
                            expressFlag, bannerFlag, requestFlag, true, 0,
                            AdEventActionForwarder(eventReporter, fallback, 2), -1, "unknow error"
                        )
                    }
                }
            }
            // Returning here skips the disabled-advert report that follows the if block.
            return
        }
        eventReporter.onAdFailed(0, -1, "", "advert is dis enable")
    }

    /**
     * The companion holds no fields; everything a request needs travels in the arguments, so the
     * many Ref parameters must be passed in the order each signature declares. Holder classes take
     * the same flags in different orders: NativeExpressAdListener takes timeoutFlag before
     * expressFlag, while NativeExpressAdListener2 takes expressFlag first. Because all of them are
     * Ref.BooleanRef, a swapped argument still compiles.
     */
    companion object {
        /**
         * csj advert
         */
        @JvmStatic
        fun loadCsjAdvert(
            advertInfo: AdvertInfoBean,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            cover_type: Int,
            ctx: Activity,
            temaBigWidth: Float,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            isRequestFirst: Boolean,
            codeId: Int,
            eventReporter: AdEventReporter,
            code: Int,
            merr: String
        ) {
            // loadCsjAdvert tries the csj id at codeId for cover_type. Without a csj appId in
            // AdvertState it returns at once and reports nothing, so this call starts no countdown
            // either. Otherwise it may start the countdown and stops if nativeFlag is already set.
            // It then fires the SDK request when the id exists and is enabled, and ends the chain
            // with onAdFailed when it does not.
            if (AdvertState.appId.isEmpty()) {
                return
            }
            // A negative codeId skips everything, including the failure report.
            // loadAdvertOfPlatform and dispatchByPlatform pass size - 1, which is -1 for an empty
            // csj list.
            if (codeId >= 0 && advertInfo.code_ids.csj != null) {
                // The timer only starts when codeId is 0 or isRequestFirst is true.
                // loadNextCsjAdvert passes false with an index of at least 1, so retries keep the
                // original countdown and flags.
                this.startTimeoutCountdown(
                    expressFlag,
                    bannerFlag,
                    timeoutFlag,
                    nativeFlag,
                    requestFlag,
                    advertInfo,
                    timeoutTask,
                    isRequestFirst,
                    codeId,
                    eventReporter
                )
                // A set nativeFlag means this request was already settled, so no further load
                // starts and no failure is reported.
                if (nativeFlag.element) {
                    return
                }
                // The id must exist and be non-empty for a load. An empty id at this index is not
                // skipped: it falls through to the failure report below and ends the chain, even
                // if later ids are filled.
                if (codeId <= advertInfo.code_ids.csj.size - 1 && advertInfo.code_ids.csj[codeId].id.length != 0) {
                    // A disabled id reports failure with platform 1 and code -1, then returns
                    // without trying the next index or disposing the timer.
                    if (!advertInfo.code_ids.csj[codeId].enabled) {
                        eventReporter.onAdFailed(1, -1, advertInfo.code_ids.csj[codeId].id, "advert is disabled")
                        return
                    }
                    val csjCodeId = advertInfo.code_ids.csj[codeId]
                    // cover_type values 1 to 5 each log a load_advert event with type, advert_type
                    // and code_id before calling the SDK. Any other value starts nothing, and the
                    // return after the when still skips the failure report.
                    when (cover_type) {
                        1 -> {
                            val str = csjCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "csj"
                            args["advert_type"] = "splash"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)

                            // Splash height is in pixels: the id's ar times the real display
                            // height when ar is positive, otherwise the full real height. Example:
                            // ar 0.8 on a 2400 px display gives 1920.0f, passed to the slot as
                            // 1920; ar 0 gives 2400. getRealSize includes the system bar areas.
                            val height: Number
                            if (csjCodeId.ar > 0f) {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                val screenHeight = point.y.toFloat()
                                height = csjCodeId.ar * screenHeight
                            } else {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                height = point.y
                            }
                            val slotId = csjCodeId.id
                            val intValue = height.toInt()
                            advertInfo.preload
                            // AdRequestHolder carries the height and all the shared flags to
                            // SplashAdListener, which also receives ctx.
                            val task = AdRequestHolder(
                                temaBigWidth, codeId, cover_type, ctx, advertInfo, eventReporter,
                                height, nativeFlag, expressFlag, timeoutFlag, bannerFlag, requestFlag,
                                timeoutTask
                            )
                            // The accepted image size uses displayMetrics.widthPixels, not the
                            // real display width, by the computed height. Every csj slot here uses
                            // the PRELOAD load type.
                            val builder = TTAdSdk.getAdManager().createAdNative(ctx)
                            builder.loadSplashAd(
                                AdSlot.Builder()
                                    .setCodeId(slotId)
                                    .setImageAcceptedSize(
                                        AppCore.getContext().resources.displayMetrics.widthPixels,
                                        intValue
                                    )
                                    .setAdLoadType(TTAdLoadType.PRELOAD)
                                    .build(), SplashAdListener(ctx, task), 3500
                            )
                        }
                        2 -> {
                            var fwh = 0f
                            val str = csjCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "csj"
                            args["advert_type"] = "banner"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)

                            // Banner width is in AutoSize design units: display width in pixels
                            // minus dp2px(temaBigWidth), divided by AutoSize's initDensity.
                            // Example: 1080 px wide, dp2px giving 60 and initDensity 3 make fww
                            // 340; with ar 6.8, fwh = 340 / 6.8 = 50. A non-positive ar leaves fwh
                            // at 0.
                            val initDensity = AutoSizeConfig.getInstance().initDensity
                            val fww = (AppCore.getContext().resources.displayMetrics.widthPixels - DeviceUtils.dp2px(
                                temaBigWidth
                            )) / initDensity
                            if (csjCodeId.ar > 0f) {
                                fwh = fww / csjCodeId.ar
                            }
                            val slotId = csjCodeId.id
                            advertInfo.preload
                            // NativeExpressAdListener2 also receives fwh; the SDK calls back
                            // TTNativeExpressLoadListener, which wraps this holder.
                            val callback = NativeExpressAdListener2(
                                fwh,
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                expressFlag,
                                timeoutFlag,
                                bannerFlag,
                                requestFlag,
                                timeoutTask
                            )
                            val builder = TTAdSdk.getAdManager().createAdNative(ctx)
                            builder.loadBannerExpressAd(
                                AdSlot.Builder()
                                    .setCodeId(slotId)
                                    .setSupportDeepLink(true)
                                    .setAdCount(1)
                                    .setExpressViewAcceptedSize(fww, fwh)
                                    .setAdLoadType(TTAdLoadType.PRELOAD)
                                    .build(), TTNativeExpressLoadListener(ctx, callback)
                            )
                        }
                        // xxl is the advert_type logged for cover_type 3, for example {type=csj,
                        // advert_type=xxl, code_id=<the id>}.
                        3 -> {
                            val str = csjCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "csj"
                            args["advert_type"] = "xxl"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)

                            // The feed width uses the same formula as the banner branch, but the
                            // slot's accepted height is 0f rather than a height derived from ar.
                            val initDensity = AutoSizeConfig.getInstance().initDensity
                            val fww =
                                (AppCore.getContext().resources.displayMetrics.widthPixels - DeviceUtils.dp2px(
                                    temaBigWidth
                                )) / initDensity
                            val slotId = csjCodeId.id
                            advertInfo.preload
                            val params = NativeExpressAdListener(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                timeoutFlag,
                                bannerFlag,
                                expressFlag,
                                requestFlag,
                                timeoutTask
                            )
                            val builder = TTAdSdk.getAdManager().createAdNative(ctx)
                            val adSlot = AdSlot.Builder()
                                .setCodeId(slotId)
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(fww, 0f)
                                .setAdLoadType(TTAdLoadType.PRELOAD)
                                .build()
                            // Only this branch checks the createAdNative result for null. If it is
                            // null, no load starts and nothing is reported from here.
                            if (builder != null) {
                                builder.loadNativeExpressAd(adSlot, NativeExpressLoadListener2(params))
                            }
                        }
                        4 -> {
                            val str = csjCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "csj"
                            args["advert_type"] = "reward"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)

                            val slotId = csjCodeId.id
                            advertInfo.preload
                            // The reward branch reuses NativeExpressAdListener, the feed branch's
                            // holder type, and wraps it in PangleRewardVideoListener; no size is
                            // set on this slot.
                            val callback = NativeExpressAdListener(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                timeoutFlag,
                                bannerFlag,
                                expressFlag,
                                requestFlag,
                                timeoutTask
                            )
                            TTAdSdk.getAdManager().createAdNative(ctx)
                                .loadRewardVideoAd(
                                    AdSlot.Builder()
                                        .setCodeId(slotId)
                                        .setAdLoadType(TTAdLoadType.PRELOAD)
                                        .build(),
                                    PangleRewardVideoListener(callback)
                                )
                        }
                        5 -> {
                            val str = csjCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "csj"
                            args["advert_type"] = "insert_screen"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)

                            val slotId = csjCodeId.id
                            advertInfo.preload
                            // Unlike the other csj holders, AdCallbackListener also receives the
                            // csj code entry itself.
                            val callback = AdCallbackListener(
                                nativeFlag,
                                codeId,
                                eventReporter,
                                csjCodeId,
                                timeoutFlag,
                                bannerFlag,
                                timeoutTask,
                                expressFlag,
                                requestFlag,
                                advertInfo,
                                cover_type,
                                ctx,
                                temaBigWidth
                            )
                            // FullScreenVideoLoadListener wraps the callback together with ctx;
                            // deep links are allowed, as in the banner and feed slots.
                            TTAdSdk.getAdManager().createAdNative(ctx).loadFullScreenVideoAd(
                                AdSlot.Builder().setCodeId(slotId)
                                    .setSupportDeepLink(true)
                                    .setAdLoadType(TTAdLoadType.PRELOAD)
                                    .build(),
                                FullScreenVideoLoadListener(ctx, callback)
                            )
                        }
                    }
                    // Once a load has been started, this call reports no failure; outcomes come
                    // back through the listener objects built above.
                    return
                }
                // This is reached when codeId is past the end of the list or the id is empty; a
                // set nativeFlag still blocks the report.
                if (nativeFlag.element) {
                    return
                }
                // Marks the request as timed out and disposes the countdown so its ticks stop. It
                // then reports the failure with the code and merr carried from the previous
                // attempt. The id reported is the last csj id only when codeId ran past a
                // non-empty list. Example: two ids and codeId 2 report csj[1].id, while an empty
                // id at codeId 0 reports "".
                timeoutFlag.element = true
                timeoutTask.element?.dispose()
                eventReporter.onAdFailed(
                    1,
                    code,
                    if (codeId > advertInfo.code_ids.csj.size - 1 && !advertInfo.code_ids.csj.isEmpty()) advertInfo.code_ids.csj.last().id else "",
                    merr
                )
            }
        }

        //加载广点通广告
        @JvmStatic
        fun loadGdtAdvert(
            advertInfo: AdvertInfoBean,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            cover_type: Int,
            ctx: Activity,
            temaBigWidth: Float,
            parent: ViewGroup?,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            isRequestFirst: Boolean,
            codeId: Int,
            eventReporter: AdEventReporter,
            code: Int,
            merr: String
        ) {
            // loadGdtAdvert follows the same steps as loadCsjAdvert for the gdt list, with
            // platform 2 in reports, and takes parent as the banner container. It returns silently
            // when AdvertState.appKey is empty.
            if (AdvertState.appKey.isEmpty()) {
                return
            }
            if (codeId >= 0 && advertInfo.code_ids.gdt != null) {
                this.startTimeoutCountdown(
                    expressFlag,
                    bannerFlag,
                    timeoutFlag,
                    nativeFlag,
                    requestFlag,
                    advertInfo,
                    timeoutTask,
                    isRequestFirst,
                    codeId,
                    eventReporter
                )
                if (nativeFlag.element) {
                    return
                }
                // The index rules are the same as for csj: an existing, non-empty, enabled id
                // loads; a disabled one reports code -1 and returns; a missing or empty one ends
                // the chain below.
                if (codeId <= advertInfo.code_ids.gdt.size - 1 && advertInfo.code_ids.gdt[codeId].id.length != 0) {
                    if (!advertInfo.code_ids.gdt[codeId].enabled) {
                        eventReporter.onAdFailed(2, -1, advertInfo.code_ids.gdt[codeId].id, "advert is disabled")
                        return
                    }

                    val gdtCodeId = advertInfo.code_ids.gdt[codeId]
                    when (cover_type) {
                        1 -> {
                            val str = gdtCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "gdt"
                            args["advert_type"] = "splash"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            // The splash height follows the csj rule (ar times the real display
                            // height, or the full real height) and is handed to AdLoadParams for
                            // the listener.
                            val height: Number
                            if (gdtCodeId.ar > 0f) {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                val screenHeight = point.y.toFloat()
                                height = gdtCodeId.ar * screenHeight
                            } else {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                height = point.y
                            }
                            val id = gdtCodeId.id
                            val params = AdLoadParams(
                                nativeFlag,
                                codeId,
                                eventReporter,
                                requestFlag,
                                timeoutTask,
                                expressFlag,
                                height,
                                timeoutFlag,
                                bannerFlag,
                                advertInfo,
                                cover_type,
                                ctx,
                                temaBigWidth,
                                parent
                            )
                            // The SplashAD is stored in AdCache.gdtSplashAd before fetchAdOnly, so
                            // code outside this call can reach the fetched ad; this call does not
                            // show it.
                            SplashAD(ctx, id, GdtSplashListener(params), 0)
                                .also { AdCache.gdtSplashAd = it }
                                .fetchAdOnly()
                        }
                        2 -> {
                            val str = gdtCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "gdt"
                            args["advert_type"] = "banner"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            // Unlike csj, the gdt banner sizes are raw pixels with no initDensity
                            // division. Example: 1080 px, dp2px giving 60 and ar 6.8 give 1020 by
                            // 150, and the container is resized to those values.
                            val fww = AppCore.getContext().resources.displayMetrics.widthPixels - DeviceUtils.dp2px(
                                temaBigWidth
                            )
                            val fwh = if (gdtCodeId.ar > 0f) {
                                fww / gdtCodeId.ar
                            } else {
                                0f
                            }
                            // Without a container the banner cannot be placed, so the next index
                            // is tried with code -1 and this message. Every index hits the same
                            // branch, so the chain walks to the end. Example: with two ids it
                            // reaches index 2 and reports onAdFailed(2, -1, gdt[1].id, message)
                            // unless nativeFlag is set. A load_advert event is still logged for
                            // each index tried.
                            if (parent == null) {
                                loadNextGdtAdvert(
                                    nativeFlag, codeId, eventReporter, advertInfo, timeoutFlag, timeoutTask,
                                    cover_type, ctx, temaBigWidth, parent, expressFlag, bannerFlag, requestFlag,
                                    -1, "gdt banner ad container view cannot be null"
                                )
                                return
                            }
                            val id = gdtCodeId.id
                            val callback = AdSlotConfig(
                                nativeFlag,
                                codeId,
                                eventReporter,
                                fwh,
                                expressFlag,
                                timeoutFlag,
                                bannerFlag,
                                timeoutTask,
                                requestFlag,
                                advertInfo,
                                cover_type,
                                ctx,
                                temaBigWidth,
                                parent
                            )
                            // The banner load starts before the view is attached. The container is
                            // then emptied, resized to fww by fwh pixels and given the banner
                            // view. parent must already have layout params, because they are read
                            // and written back. A non-positive ar gives the container height 0.
                            val bv = UnifiedBannerView(ctx, id, BannerAdListener(callback))
                            bv.loadAD()
                            parent.removeAllViews()
                            val params = parent.layoutParams
                            params.width = fww.toInt()
                            params.height = fwh.toInt()
                            parent.layoutParams = params
                            parent.addView(bv)
                        }
                        3 -> {
                            val str = gdtCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "gdt"
                            args["advert_type"] = "xxl"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            // adWidth scales the available pixel width by density / initDensity
                            // before px2dp, so the factor is 1 when the current density equals
                            // AutoSize's initDensity. ADSize asks for that width and a
                            // WRAP_CONTENT height.
                            val initDensity = AutoSizeConfig.getInstance().initDensity
                            val density: Float = AppCore.getContext().resources.displayMetrics.density / initDensity
                            val adWidth = DeviceUtils.px2dp(
                                (AppCore.getContext().resources.displayMetrics.widthPixels - DeviceUtils.dp2px(
                                    temaBigWidth
                                )) * density
                            ).toInt()
                            val id = gdtCodeId.id
                            val params = TemplateBannerHolder(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                parent,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                timeoutFlag,
                                bannerFlag,
                                expressFlag,
                                requestFlag,
                                timeoutTask
                            )
                            val v = NativeExpressAD(
                                ctx,
                                ADSize(adWidth, ViewGroup.LayoutParams.WRAP_CONTENT),
                                id,
                                NativeExpressAdListenerImpl(ctx, params)
                            )
                            // Video in the feed ad plays muted when it autoplays, and loadAD(1)
                            // requests a single ad.
                            v.setVideoOption(
                                VideoOption.Builder()
                                    .setAutoPlayPolicy(0)
                                    .setAutoPlayMuted(true) // 自动播放时为静音
                                    .build()
                            )
                            v.loadAD(1)
                        }
                        4 -> {
                            val str = gdtCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "gdt"
                            args["advert_type"] = "reward"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            val id = gdtCodeId.id
                            // The reward branch reuses TemplateBannerHolder, the feed branch's
                            // holder type, and keeps the RewardVideoAD in AdCache.gdtRewardAd
                            // before loadAD.
                            val params = TemplateBannerHolder(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                parent,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                timeoutFlag,
                                bannerFlag,
                                expressFlag,
                                requestFlag,
                                timeoutTask
                            )
                            RewardVideoAD(ctx, id, GdtRewardVideoListener(params))
                                .also { AdCache.gdtRewardAd = it }
                                .loadAD()
                        }
                        5 -> {
                            val str = gdtCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "gdt"
                            args["advert_type"] = "insert_screen"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            val id = gdtCodeId.id
                            // A positive ar selects the full-screen interstitial load. sv is also
                            // passed to GdtInterstitialListener.
                            val sv: Boolean = gdtCodeId.ar > 0f
                            val qwe = RetryAdListener(
                                nativeFlag,
                                codeId,
                                eventReporter,
                                gdtCodeId,
                                timeoutFlag,
                                bannerFlag,
                                timeoutTask,
                                expressFlag,
                                requestFlag,
                                advertInfo,
                                cover_type,
                                ctx,
                                temaBigWidth,
                                parent
                            )
                            // The listener must exist before the UnifiedInterstitialAD that takes
                            // it, so it is given an empty adRef. The ad is stored into adRef right
                            // after construction and before any load call, so the listener can
                            // reach it once callbacks start.
                            val adRef = Ref.ObjectRef<Any?>()
                            val iad: UnifiedInterstitialAD =
                                UnifiedInterstitialAD(
                                    ctx,
                                    id,
                                    GdtInterstitialListener(
                                        qwe,
                                        sv,
                                        adRef,
                                        ctx
                                    )
                                )
                            adRef.element = iad
                            if (sv) {
                                iad.loadFullScreenAD()
                            } else {
                                iad.loadAD()
                            }
                        }
                    }
                    return
                }
                if (nativeFlag.element) {
                    return
                }
                timeoutFlag.element = true
                timeoutTask.element?.dispose()
                eventReporter.onAdFailed(
                    2,
                    code,
                    if (codeId > advertInfo.code_ids.gdt.size - 1 && !advertInfo.code_ids.gdt.isEmpty()) advertInfo.code_ids.gdt.last().id else "",
                    merr
                )
            }
        }

        //加载快手广告
        @JvmStatic
        fun loadKsAdvert(
            advertInfo: AdvertInfoBean,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            cover_type: Int,
            ctx: Activity,
            temaBigWidth: Float,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            isRequestFirst: Boolean,
            codeId: Int,
            eventReporter: AdEventReporter,
            code: Int,
            merr: String
        ) {
            // loadKsAdvert follows the same steps as the csj loader for the ks list, with platform
            // 3 in reports, and returns silently when AdvertState.channel is empty. Each loading
            // branch builds its KsScene from id.toLong(), so a ks id that is not a valid Long
            // throws NumberFormatException.
            if (AdvertState.channel.isEmpty()) {
                return
            }

            if (codeId >= 0 && advertInfo.code_ids.ks != null) {
                this.startTimeoutCountdown(
                    expressFlag,
                    bannerFlag,
                    timeoutFlag,
                    nativeFlag,
                    requestFlag,
                    advertInfo,
                    timeoutTask,
                    isRequestFirst,
                    codeId,
                    eventReporter
                )
                if (nativeFlag.element) {
                    return
                }

                if (codeId <= advertInfo.code_ids.ks.size - 1 && advertInfo.code_ids.ks[codeId].id.length != 0) {
                    if (!advertInfo.code_ids.ks[codeId].enabled) {
                        eventReporter.onAdFailed(3, -1, advertInfo.code_ids.ks[codeId].id, "advert is disabled")
                        return
                    }

                    val ksCodeId = advertInfo.code_ids.ks[codeId]
                    when (cover_type) {
                        1 -> {
                            val str = ksCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "ks"
                            args["advert_type"] = "splash"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            // The splash height follows the same rule as on the other platforms
                            // and is kept in AdRequestHolder for KsSplashListener.
                            val height: Number
                            if (ksCodeId.ar > 0f) {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                val screenHeight = point.y.toFloat()
                                height = ksCodeId.ar * screenHeight
                            } else {
                                val systemService = AppCore.getContext().getSystemService("window")
                                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                                val point = Point()
                                defaultDisplay.getRealSize(point)
                                height = point.y
                            }
                            val id = ksCodeId.id
                            val task = AdRequestHolder(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                height,
                                nativeFlag,
                                timeoutFlag,
                                bannerFlag,
                                expressFlag,
                                requestFlag,
                                timeoutTask
                            )
                            // Shake interaction is turned off for the splash. The load only starts
                            // when getLoadManager() is non-null; otherwise nothing starts and
                            // nothing is reported from here.
                            val extraData = SplashAdExtraData()
                            extraData.setDisableShakeStatus(true) //禁用摇一摇
                            val scene = KsScene.Builder(id.toLong())
                                .setSplashExtraData(extraData)
                                .build()
                            if (KsAdSDK.getLoadManager() != null) {
                                KsAdSDK.getLoadManager().loadSplashScreenAd(
                                    scene,
                                    KsSplashListener(task, ctx)
                                )
                            }
                        }
                        // ks has no banner path here, so the next index is tried with code -1.
                        // Every index repeats this, so the chain ends past the list. Example: with
                        // one ks id it reports onAdFailed(3, -1, ks[0].id, "ks can not support
                        // banner advert") unless nativeFlag is set. No load_advert event is logged
                        // for this branch.
                        2 -> {
                            loadNextKsAdvert(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                -1,
                                ctx,
                                advertInfo,
                                eventReporter,
                                "ks can not support banner advert",
                                nativeFlag,
                                timeoutFlag,
                                expressFlag,
                                bannerFlag,
                                requestFlag,
                                timeoutTask
                            )
                        }
                        3 -> {
                            val str = ksCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "ks"
                            args["advert_type"] = "xxl"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            // The feed scene width is in pixels (display width minus
                            // dp2px(temaBigWidth)) with no density scaling, and adNum(1) asks for
                            // one ad.
                            val widthPx =
                                (AppCore.getContext().resources.displayMetrics.widthPixels - DeviceUtils.dp2px(
                                    temaBigWidth
                                )).toInt()
                            val id = ksCodeId.id
                            val params = AdLoadParams2(
                                temaBigWidth,
                                codeId,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                nativeFlag,
                                expressFlag,
                                requestFlag,
                                timeoutFlag,
                                bannerFlag,
                                timeoutTask
                            )
                            val scene = KsScene.Builder(id.toLong())
                                .width(widthPx)
                                .adNum(1)
                                .build()

                            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, KsFeedAdLoadListener(params))
                        }
                        4 -> {
                            val str = ksCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "ks"
                            args["advert_type"] = "reward"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            val id = ksCodeId.id
                            // Of all the holders, only this ks reward holder also receives code
                            // and merr from the previous attempt.
                            val params = AdLoadParams3(
                                temaBigWidth,
                                codeId,
                                code,
                                cover_type,
                                ctx,
                                advertInfo,
                                eventReporter,
                                merr,
                                nativeFlag,
                                expressFlag,
                                timeoutFlag,
                                bannerFlag,
                                requestFlag,
                                timeoutTask
                            )
                            val scene = KsScene.Builder(id.toLong())
                                .build()

                            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, KsRewardVideoListener(
                                ctx,
                                params
                            ))
                        }
                        5 -> {
                            val str = ksCodeId.id
                            val args = HashMap<String, String>()
                            args["type"] = "ks"
                            args["advert_type"] = "insert_screen"
                            args["code_id"] = str
                            AppGlobals.onEvent(ctx, "load_advert", args)
                            val id = ksCodeId.id
                            val callback = AdLoadListener(
                                nativeFlag,
                                codeId,
                                eventReporter,
                                ksCodeId,
                                timeoutFlag,
                                bannerFlag,
                                timeoutTask,
                                expressFlag,
                                requestFlag,
                                advertInfo,
                                cover_type,
                                ctx,
                                temaBigWidth
                            )
                            // adRef starts empty and is handed only to
                            // KuaishouInterstitialListener; unlike the gdt interstitial, nothing
                            // here stores an ad into it.
                            val adRef = Ref.ObjectRef<Any?>()
                            val scene = KsScene.Builder(id.toLong()).build()
                            KsAdSDK.getLoadManager().loadInterstitialAd(
                                scene,
                                KuaishouInterstitialListener(callback, adRef, ctx)
                            )
                        }
                    }
                    return
                }
                if (nativeFlag.element) {
                    return
                }
                // This is the same end-of-chain report as in the csj loader, with platform 3 and
                // the last ks id when codeId ran past a non-empty list.
                timeoutFlag.element = true
                timeoutTask.element?.dispose()
                eventReporter.onAdFailed(
                    3,
                    code,
                    if (codeId > advertInfo.code_ids.ks.size - 1 && !advertInfo.code_ids.ks.isEmpty()) advertInfo.code_ids.ks.last().id else "",
                    merr
                )
            }
        }

        //进行广告失败后下一个请求
        @JvmStatic
        fun loadNextCsjAdvert(
            temaBigWidth: Float,
            codeId: Int,
            cover_type: Int,
            code: Int,
            ctx: Activity,
            advertInfo: AdvertInfoBean,
            eventReporter: AdEventReporter,
            merr: String,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>
        ) {
            // loadNextCsjAdvert advances to codeId + 1 with isRequestFirst false, so the countdown
            // and flags from the first attempt stay in force; it does nothing once nativeFlag is
            // set. Example: a failure at index 0 of a three-id list tries index 1. A failure at
            // index 2 calls with 3, which reports the end-of-chain failure with the given code and
            // merr.
            if (nativeFlag.element) {
                return
            }
            this.loadCsjAdvert(
                advertInfo,
                nativeFlag,
                timeoutFlag,
                timeoutTask,
                cover_type,
                ctx,
                temaBigWidth,
                expressFlag,
                bannerFlag,
                requestFlag,
                false,
                codeId + 1,
                eventReporter,
                code,
                merr
            )
        }

        //进行广告失败后下一个请求
        @JvmStatic
        fun loadNextGdtAdvert(
            nativeFlag: Ref.BooleanRef,
            codeId: Int,
            eventReporter: AdEventReporter,
            advertInfo: AdvertInfoBean,
            timeoutFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            cover_type: Int,
            ctx: Activity,
            temaBigWidth: Float,
            parent: ViewGroup?,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            code: Int,
            merr: String
        ) {
            // Steps to the next gdt index the same way and passes parent on. Its parameters start
            // with nativeFlag, unlike the csj and ks versions, which start with temaBigWidth.
            if (nativeFlag.element) {
                return
            }
            loadGdtAdvert(
                advertInfo,
                nativeFlag,
                timeoutFlag,
                timeoutTask,
                cover_type,
                ctx,
                temaBigWidth,
                parent,
                expressFlag,
                bannerFlag,
                requestFlag,
                false,
                codeId + 1,
                eventReporter,
                code,
                merr
            )
        }

        //进行广告失败后下一个请求
        @JvmStatic
        fun loadNextKsAdvert(
            temaBigWidth: Float,
            codeId: Int,
            cover_type: Int,
            code: Int,
            ctx: Activity,
            advertInfo: AdvertInfoBean,
            eventReporter: AdEventReporter,
            merr: String,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>
        ) {
            // Steps to the next ks index the same way; its parameter order matches
            // loadNextCsjAdvert.
            if (nativeFlag.element) {
                return
            }
            loadKsAdvert(
                advertInfo,
                nativeFlag,
                timeoutFlag,
                timeoutTask,
                cover_type,
                ctx,
                temaBigWidth,
                expressFlag,
                bannerFlag,
                requestFlag,
                false,
                codeId + 1,
                eventReporter,
                code,
                merr
            )
        }

        //进行对应平台的广告请求
        @JvmStatic
        fun loadAdvertOfPlatform(
            temaBigWidth: Float,
            cover_type: Int,
            platform: Int,
            ctx: Activity,
            parent: ViewGroup?,
            advertInfo: AdvertInfoBean,
            eventReporter: AdEventReporter,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>
        ) {
            // Platforms are numbered 1 csj, 2 gdt and 3 ks here, while the AdEventForwarder slot
            // is 0, 1 or 2. Each load starts at the last index (size - 1) with isRequestFirst
            // true, so the countdown restarts and only the final id is tried before a retry steps
            // past the list. Example: three csj ids start at index 2, a failure tries index 3, and
            // csj[2].id is reported. An empty list gives -1 and nothing happens, and other
            // platform values do nothing.
            when (platform) {
                1 -> {
                    loadCsjAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        ctx,
                        temaBigWidth,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.csj.size - 1,
                        AdEventForwarder(eventReporter, 0),
                        -1,
                        "unknow error"
                    )
                }
                2 -> {
                    loadGdtAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        ctx,
                        temaBigWidth,
                        parent,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.gdt.size - 1,
                        AdEventForwarder(eventReporter, 1),
                        -1,
                        "unknow error"
                    )
                }
                3 -> {
                    loadKsAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        ctx,
                        temaBigWidth,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.ks.size - 1,
                        AdEventForwarder(eventReporter, 2),
                        -1,
                        "unknow error"
                    )
                }
            }
        }

        /**
         * startTimeoutCountdown resets all five flags and starts a countdown, but only for a first
         * attempt (codeId 0 or isRequestFirst). intervalRange(0, timeout, 0, 1, SECONDS) emits 0
         * to timeout - 1, the first at once and then one per second, on the computation scheduler,
         * delivered on the main thread. Example: timeout 5 emits 0, 1, 2, 3, 4 over four seconds.
         * Each value goes to AdTimeoutCheck, which is built with timeout. A timeout of 0 completes
         * without emitting, and a negative one makes intervalRange throw IllegalArgumentException.
         */
        @JvmStatic
        fun startTimeoutCountdown(
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            nativeFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            advertInfo: AdvertInfoBean,
            mDefaultTimeoutTask: Ref.ObjectRef<Disposable?>,
            isRequestFirst: Boolean,
            codeId: Int,
            eventReporter: AdEventReporter
        ) {
            if ((codeId == 0 || isRequestFirst)) {
                expressFlag.element = false
                bannerFlag.element = false
                timeoutFlag.element = false
                nativeFlag.element = false
                requestFlag.element = false
                val timeout = advertInfo.timeout.toLong()
                val observable = Observable.intervalRange(
                    0,
                    timeout,
                    0,
                    1,
                    TimeUnit.SECONDS
                )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                val timeoutCheck = AdTimeoutCheck(
                    timeout,
                    expressFlag,
                    bannerFlag,
                    timeoutFlag,
                    requestFlag,
                    nativeFlag,
                    eventReporter
                )
                // The Disposable is stored in the shared Ref so abortOnTimeout*, reportViewType*
                // and the end-of-chain failure paths can stop this countdown.
                mDefaultTimeoutTask.element = observable.subscribe { timeoutCheck(it) }
            }
        }

        /**
         * dispatchByPlatform does the same as loadAdvertOfPlatform but is keyed by the strings
         * "1"/"csj", "2"/"gdt" and "3"/"ks", and passes splashContainer as the gdt container;
         * other strings do nothing. It also starts at the last code index with the countdown
         * restarted.
         */
        @JvmStatic
        fun dispatchByPlatform(
            advertInfo: AdvertInfoBean,
            eventReporter: AdEventReporter,
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            cover_type: Int,
            mActivity: Activity,
            temaBigWidth: Float,
            expressFlag: Ref.BooleanRef,
            bannerFlag: Ref.BooleanRef,
            requestFlag: Ref.BooleanRef,
            splashContainer: ViewGroup?,
            platform: String
        ) {
            //请求对应的广告平台
            when (platform) {
                "1", "csj" -> {
                    loadCsjAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        mActivity,
                        temaBigWidth,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.csj.size - 1,
                        AdEventForwarder(eventReporter, 0),
                        -1,
                        "unknow error"
                    )
                }
                "2", "gdt" -> {
                    loadGdtAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        mActivity,
                        temaBigWidth,
                        splashContainer,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.gdt.size - 1,
                        AdEventForwarder(eventReporter, 1),
                        -1,
                        "unknow error"
                    )
                }
                "3", "ks" -> {
                    loadKsAdvert(
                        advertInfo,
                        nativeFlag,
                        timeoutFlag,
                        timeoutTask,
                        cover_type,
                        mActivity,
                        temaBigWidth,
                        expressFlag,
                        bannerFlag,
                        requestFlag,
                        true,
                        advertInfo.code_ids.ks.size - 1,
                        AdEventForwarder(eventReporter, 2),
                        -1,
                        "unknow error"
                    )
                }
            }
        }

        /**
         * abortOnTimeout1 settles the request with onClose(1) unless nativeFlag is set. It raises
         * timeoutFlag, so any later reportViewType* call for this request is ignored, and it
         * disposes the countdown. Calling it twice closes twice, because it does not check
         * timeoutFlag.
         */
        @JvmStatic
        fun abortOnTimeout1(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            mDefaultTimeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter
        ) {
            if (nativeFlag.element) {
                return
            }
            timeoutFlag.element = true
            mDefaultTimeoutTask.element?.dispose()
            eventReporter.onClose(1)
        }

        /**
         * Same as abortOnTimeout1, but reports onClose(2).
         */
        @JvmStatic
        fun abortOnTimeout2(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            mDefaultTimeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter
        ) {
            if (nativeFlag.element) {
                return
            }
            timeoutFlag.element = true
            mDefaultTimeoutTask.element?.dispose()
            eventReporter.onClose(2)
        }

        /**
         * Same as abortOnTimeout1, but reports onClose(3).
         */
        @JvmStatic
        fun abortOnTimeout3(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            mDefaultTimeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter
        ) {
            if (nativeFlag.element) {
                return
            }
            timeoutFlag.element = true
            mDefaultTimeoutTask.element?.dispose()
            eventReporter.onClose(3)
        }

        /**
         * reportViewType1 reports one successful load with platform 1, the cover_type and the
         * view, which may be null. It is ignored once the request is settled (nativeFlag or
         * timeoutFlag) or already reported through loadedFlag, so repeated calls with the same
         * loadedFlag produce a single onAdLoaded. It sets loadedFlag and disposes the countdown
         * before reporting.
         */
        @JvmStatic
        fun reportViewType1(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            loadedFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter,
            cover_type: Int,
            view: View?
        ) {
            if (nativeFlag.element || timeoutFlag.element || loadedFlag.element) {
                return
            }
            loadedFlag.element = true
            timeoutTask.element?.dispose()
            eventReporter.onAdLoaded(1, cover_type, view)
        }

        /**
         * Same as reportViewType1, but reports platform 2 to onAdLoaded.
         */
        @JvmStatic
        fun reportViewType2(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            loadedFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter,
            cover_type: Int,
            view: View?
        ) {
            if (nativeFlag.element || timeoutFlag.element || loadedFlag.element) {
                return
            }
            loadedFlag.element = true
            timeoutTask.element?.dispose()
            eventReporter.onAdLoaded(2, cover_type, view)
        }

        /**
         * Same as reportViewType1, but reports platform 3 to onAdLoaded.
         */
        @JvmStatic
        fun reportViewType3(
            nativeFlag: Ref.BooleanRef,
            timeoutFlag: Ref.BooleanRef,
            loadedFlag: Ref.BooleanRef,
            timeoutTask: Ref.ObjectRef<Disposable?>,
            eventReporter: AdEventReporter,
            cover_type: Int,
            view: View?
        ) {
            if (nativeFlag.element || timeoutFlag.element || loadedFlag.element) {
                return
            }
            loadedFlag.element = true
            timeoutTask.element?.dispose()
            eventReporter.onAdLoaded(3, cover_type, view)
        }
    }
}
