/*
 * Routes taps on the daily-benefits screen, by the mode fixed at construction, to one action:
 * close the screen, send the sign-in request, or claim the sign-in, test or share reward. Each
 * claim path moves its state field on the activity from 1 to 2, swaps the button for its done
 * view, stores a flag in preferences and reloads user info. On the test and share paths, state 0
 * instead opens the main screen or a share sheet.
 */
package app.signin;

import android.content.Intent;
import android.view.View;

import com.nordevex.mbtirgtest.MainActivity;
import com.nordevex.mbtirgtest.dialog.ShareDialog;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;

import java.util.HashMap;

import app.analytics.Analytics;
import app.net.ApiClient;

/** 点击监听器（返回 / 签到 / 领签到奖励 / 领测试奖励 / 领分享奖励） */
public final class DailyBenefitsClickListener implements View.OnClickListener {

    /** 0=返回  1=签到  2=领取签到奖励  3=领取测试奖励  其他=领取分享奖励 */
    public final int mode;
    public final DailyBenefitsActivity a;

    public DailyBenefitsClickListener(DailyBenefitsActivity a, int mode) {
        this.a = a;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 to 3 falls to the share branch, so modes 4 and 7 behave the same.
        switch (mode) {
            case 0 -> a.finish();
            case 1 -> {
                HashMap<String, Object> data = new HashMap<>();
                // The request carries an empty map as its data, and SignInCallback mode 0 handles
                // the reply; the analytics event is logged right after sending, without waiting
                // for a reply.
                ApiClient.getAuthorized(a, "/api/token/signin", new SignInCallback(a, 0), data);
                Analytics.logEvent(a, "click_signin", null);
            }
            case 2 -> { // 领取签到奖励
                // Only state 1 can be claimed, and setting 2 first means a second tap does
                // nothing.
                if (a.signReceiveState != 0 && a.signReceiveState == 1) {
                    a.signReceiveState = 2;
                    a.signButton.setVisibility(View.GONE);
                    a.signDone.setVisibility(View.VISIBLE);
                    a.preferences.putBoolean2("sign_receive", true);
                    a.loadUserInfo();
                }
            }
            case 3 -> { // 领取测试奖励
                if (a.testState == 0) {
                    Intent intent = new Intent(a, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP brings MainActivity forward and drops activities
                    // above it, then finish closes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    a.startActivity(intent);
                    a.finish();
                } else if (a.testState == 1) {
                    a.testState = 2;
                    a.testButton.setVisibility(View.GONE);
                    a.testDone.setVisibility(View.VISIBLE);
                    a.preferences.putBoolean2("test_receive", true);
                    a.loadUserInfo();
                }
            }
            default -> { // 领取分享奖励
                if (a.shareState == 0) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.shareHelper = new app.handler.MultiCallback(a, 3);
                    shareDialog.show(a.getSupportFragmentManager(), "CustomBottomSheet");
                } else if (a.shareState == 1) {
                    a.shareState = 2;
                    a.shareButton.setVisibility(View.GONE);
                    a.shareDone.setVisibility(View.VISIBLE);
                    a.preferences.putBoolean2("share_receive", true);
                    a.loadUserInfo();
                }
            }
        }
    }
}
