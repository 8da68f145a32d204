/*
 * Keeps process-wide advert settings in mutable static fields: channel identifiers that start as
 * empty strings, ad type and position that start at -1, one AdvertInfoBean per placement made at
 * class load, a cache size limit of 7 and a share URL string. The abstract class declares no
 * methods, so callers read and assign these fields directly.
 */
package app.advert;

import com.selberen.library_business.bean.advert.AdvertInfoBean;

/**
 * 广告状态
 */

public abstract class AdvertState {

    /* 渠道信息 */
    public static String appId = "";
    public static String appKey = "";
    public static String channel = "";

    public static int adType = -1; //广告类型
    public static int adPosition = -1 ; //广告位置

    /* 广告投放位置 */
    public static AdvertInfoBean splashAd = new AdvertInfoBean(); //启动页广告
    public static AdvertInfoBean bannerAd = new AdvertInfoBean(); //横幅广告

    static {
        new AdvertInfoBean();
        new AdvertInfoBean();
        new AdvertInfoBean();
        new AdvertInfoBean();
    }

    public static AdvertInfoBean interstitialAd = new AdvertInfoBean(); //插屏信息流
    public static AdvertInfoBean rewardAd = new AdvertInfoBean(); //激励视频
    public static AdvertInfoBean nativeAd = new AdvertInfoBean(); //原生渲染广告
    public static AdvertInfoBean feedAd = new AdvertInfoBean(); //信息流广告

    /* 广告缓存配置 */
    public static final int MAX_CACHE_SIZE = 7; //最大广告缓存数量 = 7 条

    /* 广告加载错误信息 */
    public static String shareQrUrl = "";
}
