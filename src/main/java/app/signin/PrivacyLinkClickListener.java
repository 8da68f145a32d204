/*
 * Opens PrivacyWebActivity from the About screen with the privacy-policy or user-agreement URL and
 * a matching type, chosen by the mode given at construction.
 */
package app.signin;

import android.content.Intent;
import android.view.View;

import com.nordevex.mbtirgtest.splash.PrivacyWebActivity;
import com.nordevex.mbtirgtest.ui.activity.AboutMyActivity;

import app.state.GlobalState;

/** 隐私协议 / 用户协议 URL 点击跳转（用于 AboutMyActivity） */
public final class PrivacyLinkClickListener implements View.OnClickListener {

    /** 0=隐私协议  其他=用户协议 */
    public final int mode;
    public final AboutMyActivity a;

    public PrivacyLinkClickListener(AboutMyActivity a, int mode) {
        this.a = a;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                Intent intent = new Intent(a, PrivacyWebActivity.class);
                // Mode 0 sends privacyUrl as the URL with type 1; other modes send agreementUrl with
                // type 2.
                intent.putExtra("url", GlobalState.privacyUrl);
                intent.putExtra("type", 1);
                // The URL is read from GlobalState on each click, so a value stored after the
                // listener was built still applies.
                a.startActivity(intent);
            }
            // Any nonzero mode takes this branch.
            default -> {
                Intent intent = new Intent(a, PrivacyWebActivity.class);
                intent.putExtra("url", GlobalState.agreementUrl);
                intent.putExtra("type", 2);
                a.startActivity(intent);
            }
        }
    }
}
