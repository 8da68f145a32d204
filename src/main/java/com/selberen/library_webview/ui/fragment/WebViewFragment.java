/*
 * Shows a web page in a fragment under a header bar. Once the view is ready it reads url, title
 * and title_color from the arguments, builds a WebView through WebPageConfig and WebPageBuilder
 * into the flWebviewParent container, loads the url, then enables JavaScript and no-cache loading.
 * The header's go-back listener calls run, which steps back only after a load has stored
 * webViewHolder. The global AutoSize density is reapplied after setup, on resume and on destroy.
 */
package com.selberen.library_webview.ui.fragment;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_base.base.BaseFragment;
import com.selberen.library_common.ui.view.HeaderBarView;
import com.selberen.library_webview.R;

import ui.common.Action;

import lorviVan.SharedBaseFragment;

import me.jessyan.autosize.AutoSize;

import app.webview.WebPage2;

import kotlin.Unit;
import webpage.WebPageBuilder;
import webpage.WebPageConfig;

import app.web.WebLoader;

import lorviVan.WebViewClientAdapter;

import arouter.core.LogTag;

@StabilityInferred(parameters = 0)
public class WebViewFragment extends BaseFragment implements Action {

    /**
     * Read from webViewHolder after loadUrl; null when there are no arguments, the url is rejected
     * or setup throws earlier.
     */
    public WebView webView;
    public FrameLayout mFlWebViewParent;
    public HeaderBarView mHbvTitle;
    public String title = "";
    public WebPage2 webViewHolder;

    public final WebViewClientAdapter webViewListener = new WebViewClientAdapter(this, 2);
    public final SharedBaseFragment webClientHelper = new SharedBaseFragment();

    @Override
    public final int getLayoutResId() {
        return R.layout.webview_fragment_webview;
    }

    @Override
    public final void onFragmentViewReady(Bundle savedInstanceState) {
        // Intrinsics.checkNotNull throws NullPointerException if the root view is absent.
        Intrinsics.checkNotNull(getRootView());
        mFlWebViewParent = getRootView().findViewById(R.id.flWebviewParent);
        Intrinsics.checkNotNull(getRootView());
        mHbvTitle = getRootView().findViewById(R.id.hbvTitle);

        // The listener is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        mHbvTitle.setOnGoBackListener(() -> {
            run();
            return Unit.INSTANCE;
        });
        // Without arguments nothing loads and the density call at the end is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("url");
            // A null or empty url leaves the header untitled, loads nothing and skips the density
            // call.
            if (url == null) {
                return;
            }

            if (!TextUtils.isEmpty(url)) {
                // A missing or empty title keeps whatever text the header already has.
                title = bundle.getString("title");
                if (title == null) {
                    title = "";
                }
                if (!TextUtils.isEmpty(title)) {
                    mHbvTitle.setTitle(title);
                }
                int titleColor = bundle.getInt("title_color", Color.BLACK);
                mHbvTitle.setTitleColor(titleColor);

                if (!TextUtils.isEmpty(url) &&
                        (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false) ||
                                StringsKt.startsWith(url, "file://", false))) {
                    try {

                        WebPageConfig webPageConfig = WebPage2.newConfig(this);


                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        webPageConfig.parent = mFlWebViewParent;
                        webPageConfig.layoutParams = layoutParams;
                        webPageConfig.indicatorEnabled = false;
                        webPageConfig.indicatorColor = ViewGroup.LayoutParams.MATCH_PARENT;
                        webPageConfig.indicatorHeight = ViewGroup.LayoutParams.MATCH_PARENT;

                        WebPageBuilder webPageBuilder = new WebPageBuilder(webPageConfig);
                        webPageConfig.chromeClient = webClientHelper;
                        webPageConfig.webViewClient = webViewListener;
                        WebLoader webLoader = webPageBuilder.build();
                        webLoader.setupWebView();

                        // The holder is stored so run can tell that loadUrl has returned.
                        webViewHolder = webLoader.loadUrl(url);

                        webView = webViewHolder.context.view;
                        Intrinsics.checkNotNull(webView);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setLoadWithOverviewMode(true);
                        Intrinsics.checkNotNull(webView);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogTag.showMessage("无效的url地址");
                }
                // Runs for every non-empty url, whether or not the page loaded.
                AutoSize.autoConvertDensityOfGlobal(requireActivity());
            }
        }
    }

    // Back button in the header bar: step back in the web history
    @Override
    public final void run() {
        // With no back history nothing happens; this does not leave the fragment.
        if (webViewHolder != null) {
            Intrinsics.checkNotNull(webView);
            if (webView.canGoBack()) {
                Intrinsics.checkNotNull(webView);
                webView.goBack();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // requireActivity throws IllegalStateException if no activity is attached at this point.
        AutoSize.autoConvertDensityOfGlobal(requireActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        AutoSize.autoConvertDensityOfGlobal(requireActivity());
    }
}
