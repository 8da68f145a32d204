/*
 * Shows the about screen: the app version read through SdkUtils.getAppVersionName, and one text
 * line holding two tappable agreement titles. Each title gets its own PrivacyLinkClickListener
 * code, and the back image uses CloseClickListener with code 3. The status bar is made transparent
 * with dark icons, and the layout is drawn underneath it.
 */
package com.nordevex.mbtirgtest.ui.activity;

import app.signin.PrivacyLinkClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LinkClickSpan;

import com.bumptech.glide.SdkUtils;
import com.nordevex.mbtirgtest.R;

import draviVio.CloseClickListener;

/**
 * 关于我们
 */
public class AboutMyActivity extends AppCompatActivity {

    public TextView versionText;
    public TextView linkText;
    public ImageView closeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        window.setStatusBarColor(Color.TRANSPARENT);
        versionText = findViewById(R.id.txtVersion);
        linkText = findViewById(R.id.txtLink);
        closeButton = findViewById(R.id.ivBack);

        versionText.setText("当前版本:"+ SdkUtils.getAppVersionName(this));
        SpannableString spanable = new SpannableString("《用户协议》 《隐私政策》");
        PrivacyLinkClickListener privacyClick = new PrivacyLinkClickListener(this, 0);
        // Offsets index the literal string: 0 to 6 covers the first bracketed title of six
        // characters and 7 to 13 the second, after the space at 6. The second title gets code 0
        // and the first gets code 1, so any change to the text means recomputing both ranges.
        spanable.setSpan(new LinkClickSpan(privacyClick), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyLinkClickListener userAgreementClick = new PrivacyLinkClickListener(this, 1);
        spanable.setSpan(new LinkClickSpan(userAgreementClick), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setText(spanable);
        // LinkMovementMethod is what routes taps to the spans; without it the text still shows but
        // the links never fire.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        linkText.setClickable(true);
        linkText.setLinkTextColor(Color.BLACK);

        closeButton.setOnClickListener(new CloseClickListener(this, 3));


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


}
