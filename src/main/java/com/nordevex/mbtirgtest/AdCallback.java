/*
 * Routes ad SDK events to the screen that created the callback. In mode 0 it expects a
 * SplashActivity and drives that screen's splash ad container. In any other mode it expects a
 * TestQuestionActivity and reacts only to loads and failures. On the splash path both a failure
 * and a close call goToMain, so the splash screen moves on whether the ad ends or never loads. On
 * the other path a loaded ad refreshes the daily-test view model.
 */
package com.nordevex.mbtirgtest;

import CyveNia.AdCache;
import CyveNia.AdEventReporter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import arouter.core.LogTag;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

public final class AdCallback implements AdEventReporter {
    /**
     * Chooses the branch in every callback: 0 means splash, any other value means question screen.
     * The activity is cast to the matching type, so a mismatched pair throws ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public AdCallback(AppCompatActivity activity, int kind) {
        this.mode = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(int adType, int errorCode, String codeId, String msg) {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) activity;
                splashActivity.goToMain();
                break;

            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codeId, "codeId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                // Outside splash mode a failure is only logged, and the question screen's view
                // model is not refreshed.
                LogTag.showMessage("加载视频广告失败");
                break;
        }
    }

    @Override
    public final void onShow(int status) {

    }

    @Override
    public final void onClose(int adType) {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) activity;
                splashActivity.goToMain();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onAdLoaded(int adType, int height, View view) {
        switch (mode) {
            case 0:
                // adType chooses how the ad is shown, and a type other than 1, 2 or 3 leaves the
                // container untouched. Each branch clears the container first, so an earlier ad
                // view is not left under the new one.
                if (adType == 1) {
                    SplashActivity splashActivity = (SplashActivity) activity;
                    splashActivity.adContainer.removeAllViews();
                    FrameLayout container = splashActivity.adContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "view");
                    CSJSplashAd csjSplashAd = AdCache.csjSplashAd;
                    if (csjSplashAd != null) {
                        csjSplashAd.showSplashView(container);
                    }
                } else if (adType == 2) {
                    SplashActivity splashActivity = (SplashActivity) activity;
                    splashActivity.adContainer.removeAllViews();
                    // The container height comes from the callback. For example, a height of 300
                    // gives a full-width container 300 pixels tall.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    splashActivity.adContainer.setLayoutParams(layoutParams);
                    FrameLayout container = splashActivity.adContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "adContainer");
                    SplashAD gdtSplashAd = AdCache.gdtSplashAd;
                    // Throws if the cached ad is missing, whereas type 1 skips showing when its
                    // cached ad is null.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(gdtSplashAd);
                    gdtSplashAd.showAd(container);
                } else if (adType == 3) {
                    SplashActivity splashActivity = (SplashActivity) activity;
                    splashActivity.adContainer.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    splashActivity.adContainer.setLayoutParams(layoutParams);
                    splashActivity.adContainer.addView(view);
                }
                break;

            default:
                // Any loaded ad, whatever its type, reloads the daily test result and list through
                // the view model.
                TestQuestionActivity activity = (TestQuestionActivity) this.activity;
                ((TestQuestionViewModel) activity.getViewModel()).getDailyTestResultByVersion();
                ((TestQuestionViewModel) activity.getViewModel()).getDailyTestList();
                break;
        }
    }
}
