/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, inside a frame
 * below a header bar. initLoadingDialog binds both views and applies the optional "title" and
 * "title_color" extras. It then checks the address scheme and builds the page through a config,
 * builder and loader chain, keeping the resulting controller and its WebView. Back presses from
 * the header bar reach invoke, which steps back through the WebView's history before finishing.
 * onGoBack treats a non-null mWebController as meaning a page was loaded.
 */
package com.selberen.library_webview.ui.activity;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_common.ui.view.HeaderBarView;

import lorviVan.SharedBaseFragment;
import lorviVan.WebViewClientAdapter;

import me.jessyan.autosize.AutoSize;

import app.web.WebLoader;
import app.webview.WebPage2;

import webpage.WebPageBuilder;
import webpage.WebPageConfig;

import arouter.core.LogTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.selberen.library_webview.R;

@StabilityInferred(parameters = 0)
public class WebViewActivity extends BaseActivity implements Function0<Unit> {
    /**
     * Assigned in initLoadingDialog; the later null checks throw the uninitialized-property
     * exception naming this field.
     */
    public HeaderBarView mHbvTitle;

    /**
     * Set only after loadUrl returns, so it stays null when the url is missing, its scheme is
     * rejected or building throws; back then simply finishes.
     */
    public WebPage2 mWebController;

    public FrameLayout mFlWebViewParent;

    /**
     * WebView taken from the controller's context; its settings are changed only after loadUrl has
     * been called.
     */
    public WebView mWebView;
    /**
     * Installed as the page's web view client when the page is built.
     */
    public final WebViewClientAdapter mCallback = new WebViewClientAdapter(this, 1);
    /**
     * Installed as the page's chrome client when the page is built.
     */
    public final SharedBaseFragment mBridge = new SharedBaseFragment();

    @Override
    public final int getContentLayoutRes() {
        return R.layout.webview_activity_webview;
    }

    @Override
    public final boolean usesDirectContent() {
        return true;
    }


    /**
     * Holds the "title" extra, or empty when it is absent; the header shows it only when it is not
     * blank.
     */
    public String pageTitle = "";

    /**
     * Goes back within web history when it can, otherwise closes; after following one link, the
     * first back returns to the start page and the second finishes.
     */
    public final void onGoBack() {
        if (this.mWebController == null) {
            this.finish();
        } else {
            Intrinsics.checkNotNull(this.mWebView);
            if (this.mWebView.canGoBack()) {
                Intrinsics.checkNotNull(this.mWebView);
                this.mWebView.goBack();
            } else {
                this.finish();
            }
        }
    }


    /** The header bar's back action. */
    @Override
    public final Unit invoke() {
        // Registered through setOnGoBackListener(this); it returns Unit because the activity
        // implements Function0.
        onGoBack();
        return Unit.INSTANCE;
    }

    @Override
    public final void initLoadingDialog(Bundle savedInstanceState) {
        super.initLoadingDialog(savedInstanceState);
        View parentView = this.findViewById(R.id.flWebviewParent);
        Intrinsics.checkNotNullExpressionValue(parentView, "findViewById(...)");
        this.mFlWebViewParent = (FrameLayout) parentView;
        View titleView = this.findViewById(R.id.hbvTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.mHbvTitle = (HeaderBarView) titleView;
        // Bound before the url check, so back still works when no page is ever loaded.
        this.mHbvTitle.setOnGoBackListener(this);
        Intent intent = this.getIntent();
        final String text = intent.getStringExtra("url");
        if (text != null && !StringsKt.isBlank(text)) {
            String title = intent.getStringExtra("title");
            if (title == null) {
                title = "";
            }
            this.pageTitle = title;
            if (!StringsKt.isBlank(this.pageTitle)) {
                HeaderBarView titleBar = this.mHbvTitle;
                if (this.mHbvTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mHbvTitle");
                    titleBar = null;
                }

                titleBar.setTitle(this.pageTitle);
            }

            // Falls back to this colour value when the extra is absent.
            int titleColor = intent.getIntExtra("title_color", -16777216);
            HeaderBarView colorBar = this.mHbvTitle;
            if (this.mHbvTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mHbvTitle");
                colorBar = null;
            }

            colorBar.setTitleColor(titleColor);

            // 判断是否是合法的 url
            if (StringsKt.isBlank(text) || !StringsKt.startsWith(text, "http://", false) && !StringsKt.startsWith(text, "https://", false) && !StringsKt.startsWith(text, "file://", false)) {
                LogTag.showMessage("无效的url地址");
            } else {
                // Any exception while building or loading is printed and swallowed, leaving the
                // activity open with an empty frame and mWebController possibly null.
                try {
                    WebPageConfig builder = WebPage2.newConfig(this);
                    FrameLayout webViewParent = this.mFlWebViewParent;
                    if (this.mFlWebViewParent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mFlWebViewParent");
                        webViewParent = null;
                    }

                    // Passing -1 for both sizes means MATCH_PARENT, so the page fills the parent
                    // frame.
                    LinearLayout.LayoutParams webViewParentParams = new LinearLayout.LayoutParams(-1, -1);
                    builder.parent = webViewParent;
                    builder.layoutParams = (webViewParentParams);
                    // The progress indicator is turned off for this page.
                    builder.indicatorEnabled = false;
                    builder.indicatorColor = -1;
                    builder.indicatorHeight = -1;
                    WebPageBuilder factory = new WebPageBuilder(builder);
                    builder.chromeClient = this.mBridge;

                    builder.webViewClient = this.mCallback;
                    // The WebView is set up before loadUrl, which returns the controller that owns
                    // it.
                    WebLoader prepared = factory.build();
                    prepared.setupWebView();
                    WebPage2 controller = prepared.loadUrl(text);
                    this.mWebController = controller;
                    this.mWebView = this.mWebController.context.view;
                    WebView createdWebView = this.mWebView;
                    Intrinsics.checkNotNull(createdWebView);
                    // Enables JavaScript, lets scripts open windows without a user gesture, and
                    // zooms out to fit the content width.
                    WebSettings webSettings = createdWebView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setLoadWithOverviewMode(true);
                    WebView webView = this.mWebView;
                    Intrinsics.checkNotNull(webView);
                    WebSettings settings = webView.getSettings();
                    // Mode 2 is WebSettings.LOAD_NO_CACHE, so resources are fetched from the
                    // network rather than the cache.
                    settings.setCacheMode(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Density conversion is reapplied once the WebView exists, and only on the non-blank
            // url path.
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Converts global density again after the base class has finished tearing down.
        AutoSize.autoConvertDensityOfGlobal(this);
    }

}
