package com.selberen.library_webview.ui.activity;

import app.model.base.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.eNDeIiC_2;
import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_common.ui.view.HeaderBarView;

import listener.SuspendLambdaImpl;

import bridge.WebBridge;

import me.jessyan.autosize.AutoSize;

import webagent.ControllerFactory;
import webagent.WebController;
import webagent.WebControllerBuilder;

import webprep.PreparedController;

import callback.WebCallback;

import util.LogTag;

/**
 * Screen that loads the "url" extra into an embedded web view, with optional title and title
 * color.
 */
@StabilityInferred(parameters = 0)
public class WebViewActivity extends BaseActivity implements SuspendLambdaImpl {
    public HeaderBarView mHbvTitle;

    public WebController mWebController;

    public FrameLayout mFlWebViewParent;

    public WebView mWebView;
    public final WebCallback mCallback = new WebCallback(this, 1);
    public final WebBridge mBridge = new WebBridge();

    @Override
    public final int getContentLayoutRes() {
        return 2131493388;
    }

    @Override
    public final boolean usesDirectContent() {
        return true;
    }


    public String pageTitle = "";

    /**
     * Back steps through web history first; the screen closes only when no controller exists or
     * history is empty.
     */
    @Override
    public final void onGoBack() {
        if (this.mWebController == null) {
            this.finish();
        } else {
            eNDeIiC_2.eNDeIiC(this.mWebView);
            if (this.mWebView.canGoBack()) {
                eNDeIiC_2.eNDeIiC(this.mWebView);
                this.mWebView.goBack();
            } else {
                this.finish();
            }
        }
    }


    @Override
    public final void initLoadingDialog(Bundle savedInstanceState) {
        super.initLoadingDialog(savedInstanceState);
        View parentView = this.findViewById(2131297666);
        eNDeIiC_2.idJSNwXc(parentView, "findViewById(...)");
        this.mFlWebViewParent = (FrameLayout) parentView;
        View titleView = this.findViewById(2131297667);
        eNDeIiC_2.idJSNwXc(titleView, "findViewById(...)");
        this.mHbvTitle = (HeaderBarView) titleView;
        // This activity receives the header bar's back presses, routing them to onGoBack.
        this.mHbvTitle.setOnGoBackListener(this);
        Intent intent = this.getIntent();
        final String text = intent.getStringExtra("url");
        if (text != null && !StringUtils.isBlank(text)) {
            String title = intent.getStringExtra("title");
            // A missing title extra becomes empty, which then skips setTitle below.
            if (title == null) {
                title = "";
            }
            this.pageTitle = title;
            if (!StringUtils.isBlank(this.pageTitle)) {
                HeaderBarView titleBar = this.mHbvTitle;
                if (this.mHbvTitle == null) {
                    eNDeIiC_2.DuZCmn("mHbvTitle");
                    titleBar = null;
                }

                titleBar.setTitle(this.pageTitle);
            }

            // Defaults to opaque black when the intent carries no "title_color".
            int titleColor = intent.getIntExtra("title_color", -16777216);
            HeaderBarView colorBar = this.mHbvTitle;
            if (this.mHbvTitle == null) {
                eNDeIiC_2.DuZCmn("mHbvTitle");
                colorBar = null;
            }

            colorBar.setTitleColor(titleColor);

            // 判断是否是合法的 url
            if (StringUtils.isBlank(text) || !StringUtils.startsWith(text, "http://", false) && !StringUtils.startsWith(text, "https://", false) && !StringUtils.startsWith(text, "file://", false)) {
                LogTag.show("无效的url地址");
            } else {
                // Any failure while building or loading is printed and swallowed, leaving
                // mWebController null so back simply finishes.
                try {
                    WebControllerBuilder builder = WebController.with(this);
                    FrameLayout webViewParent = this.mFlWebViewParent;
                    if (this.mFlWebViewParent == null) {
                        eNDeIiC_2.DuZCmn("mFlWebViewParent");
                        webViewParent = null;
                    }

                    // Minus one for width and height means match parent, so the web view fills its
                    // container.
                    LinearLayout.LayoutParams webViewParentParams = new LinearLayout.LayoutParams(-1, -1);
                    builder.parentView = webViewParent;
                    builder.layoutParams = (webViewParentParams);
                    // Progress indicator is turned off; its color and height are left at minus
                    // one.
                    builder.indicatorEnabled = false;
                    builder.indicatorColor = -1;
                    builder.indicatorHeight = -1;
                    ControllerFactory factory = new ControllerFactory(builder);
                    // Bridge and callback are set on the builder after the factory is made, so the
                    // factory must read them at create time.
                    builder.bridge = this.mBridge;

                    builder.callback = this.mCallback;
                    PreparedController prepared = factory.create();
                    prepared.prepare();
                    // Loading happens here, before the settings below are applied, so the first
                    // request uses the controller's own defaults.
                    WebController controller = prepared.load(text);
                    this.mWebController = controller;
                    this.mWebView = this.mWebController.webHolder.webView;
                    WebView createdWebView = this.mWebView;
                    eNDeIiC_2.eNDeIiC(createdWebView);
                    WebSettings webSettings = createdWebView.getSettings();
                    // JavaScript and script-opened windows are enabled for the loaded page.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setLoadWithOverviewMode(true);
                    WebView webView = this.mWebView;
                    eNDeIiC_2.eNDeIiC(webView);
                    WebSettings settings = webView.getSettings();
                    // Cache mode 2 is LOAD_NO_CACHE: every request goes to the network and the
                    // cache is never read.
                    settings.setCacheMode(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reapplies global density scaling after the web view is created, placed after the URL
            // check so it also runs for rejected URLs.
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Density scaling is applied again after destruction so the next screen keeps the adapted
        // density.
        AutoSize.autoConvertDensityOfGlobal(this);
    }

}
