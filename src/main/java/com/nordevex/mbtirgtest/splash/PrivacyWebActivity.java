/*
 * Displays the page named by the intent's "url" extra inside a WebViewFragment2, with a title
 * chosen by the "type" extra (1 and 2 pick the two agreement titles, any other value leaves it
 * empty). Back presses walk the fragment's WebView history first and only then close the screen.
 * An Event.WebBackMain posted on the default EventBus also finishes the activity. It registers
 * with the bus at the end of onCreate and unregisters in onDestroy, so BackMain only receives
 * events between those two calls.
 */
package com.nordevex.mbtirgtest.splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

import lorviVan.FragmentBackCallback;

/**
 * 隱私協議/用戶協議 詳情頁
 */
public class PrivacyWebActivity extends AppCompatActivity {

    /**
     * Assigned only when onCreate builds a new fragment; after recreation from saved state it
     * stays null, so onBackPressed goes straight to the default behaviour.
     */
    public WebViewFragment2 webFragment;

    @Subscribe
    public void BackMain(Event.WebBackMain webBackMain) {
         finish();
    }

    @Override
    public final void onBackPressed() {
        // Used only when the WebView has history; isEnable chooses between stepping back directly
        // and handing the decision to the page through FragmentBackCallback with code 0.
        if (webFragment != null && webFragment.webView != null && webFragment.webView.canGoBack()) {
            WebView webView = webFragment.webView;
            if (webFragment.isEnable) {
                webView.goBack();
            } else {
                // 由页面决定是否返回
                webFragment.runOnMainThread(new FragmentBackCallback(webFragment, 0));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体颜色
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        String url = getIntent().getStringExtra("url");
        String title = "";
        // A missing "type" defaults to -1 and leaves the title empty; without a "url" extra no
        // fragment is added at all.
        int type = getIntent().getIntExtra("type",-1);
        if (type==1){
            title="隐私协议";
        }else if (type==2){
            title="用户协议";
        }
        if (url != null) {
            // On recreation the fragment manager restores the earlier fragment into R.id.webView,
            // so adding a new one here would duplicate it.
            if (savedInstanceState == null) {
                webFragment = new WebViewFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putBoolean("showBack", true);
                webFragment.setArguments(bundle);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.webView, webFragment);
                transaction.commit();
            }
        }
        EventBus.getDefault().register(this);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
