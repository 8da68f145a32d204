/*
 * Acts as a mode-tagged helper whose untyped target changes meaning with the constructor used. As
 * an ApiCallback it finishes a device-token request for a LoginTask, or a config request for a
 * SplashActivity with retries. It also recycles image resources, either directly or by posting
 * them to a main-thread Handler. For a WebPage2 it configures the WebView once and then records
 * each loaded URL under its origin. The preload flag is shared state with a different role in each
 * use: it suppresses the login step, guards recycling against reentry, and marks the WebView as
 * set up. Methods cast target without checking, so callers must build the loader with a target
 * that matches the methods they call.
 */
package app.web;

import app.ui.click.LoginTask;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import app.net.ApiCallback;

import app.ui.AppStateHub;

import app.handler.ObjectWrapper;

import app.resource.MessageCallback;

import app.session.TokenStore;

import com.bumptech.glide.load.engine.Resource;

import com.google.gson.Gson;
import com.nordevex.mbtirgtest.DeferredAction;
import com.nordevex.mbtirgtest.SplashActivity;
import com.nordevex.mbtirgtest.model.TokenModel;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import app.webview.ChromeChain;
import app.webview.DownloadListener;
import app.webview.ProgressBarView;
import app.webview.ProgressHolder;
import app.webview.ProgressView;
import app.webview.UrlRecord;
import app.webview.WebChromeHandler;
import app.webview.WebChromeState;
import app.webview.WebClientChain;
import app.webview.WebClientHandler;
import app.webview.WebConstants;
import app.webview.WebHost;
import app.webview.WebPage2;
import app.webview.WebViewClientState;
import app.webview.WebViewConfig;
import app.webview.WebViewContext;
import app.webview.WebViewHelper;
import app.webview.WebViewRef;
import app.webview.WebViewRegistry;

public final  class WebLoader implements ApiCallback {
    /**
     * Only 3 is told apart in the callbacks; every other value, including 5 and 6, takes the
     * LoginTask branch.
     */
    public  final  int mode;
    /**
     * Holds a LoginTask, SplashActivity, WebPage2 or main-looper Handler, depending on the
     * constructor and the methods used.
     */
    public Object target;
    /**
     * In the login path it suppresses proceed(); in recycleSafely it marks a recycle in progress;
     * for a WebPage2 it means the WebView is already configured.
     */
    public  boolean preload;

    public WebLoader(int mode, boolean preload, Object target) {
        this.mode = mode;
        this.target = target;
        this.preload = preload;
    }

    public WebLoader(int mode) {
        this.mode = mode;
        // Mode 6 leaves target null, so such a loader must not reach the posting branch of
        // recycleSafely.
        if (mode == 6){
            return;
        }
        // Messages posted by recycleSafely are handled on the UI thread by this callback.
        this.target = new Handler(Looper.getMainLooper(), new MessageCallback(0));
    }

    public WebLoader(WebPage2 target) {
        // Mode 5 with preload false means the first loadUrl call runs setupWebView.
        this.mode = 5;
        this.preload = false;
        this.target = target;
    }

    @Override
    public void onSuccess(String response) {
        switch (mode){
            default:
                ((LoginTask)target).loading = false;
                // The busy flag is cleared above, before parsing, so it is reset even if Gson
                // throws on a malformed body.
                TokenModel tokenResponse = new Gson().fromJson(response, TokenModel.class);
                // An absent or empty token is ignored, leaving the task idle without proceeding.
                if (tokenResponse.getData()  !=null && !tokenResponse.getData().isEmpty() ){
                    AppStateHub.getInstance(((LoginTask)target).getContext()).putString2("device_token", tokenResponse.getData());
                    Log.d("token问题","获取到token，是否预加载" + preload);
                    TokenStore.saveToken(tokenResponse.getData());
                    // With preload set, the token is only cached for later; the login flow
                    // advances only for an on-demand request.
                    if (!preload){
                        ((LoginTask)target).proceed();
                    }

                    Log.d("token获取", "device token saved");
                }
                break;
            case 3:
                ((SplashActivity)target).launchCount = 0;
                SplashActivity.applyConfig(((SplashActivity)target),response,preload);
                break;
        }


    }

    @Override
    public void onFailure(Exception e) {
        switch (mode){
            default:
                ((LoginTask)target).loading = false;
                app.util.ErrorLog.log(e, new StringBuilder("Error123: "), "ContentValues", e);
                break;
            case  3:
                app.util.ErrorLog.log(e, new StringBuilder("Error: "), "ContentValues", e);
                SplashActivity activity = (SplashActivity) target;
                // launchCount goes 0→1→2→3, so one failure is followed by up to three retries, four
                // attempts in all, before going to the main screen.
                if (activity.launchCount < 3) {
                    activity.launchCount++;
                    // The retry runs on the UI thread and is handed this loader and the original
                    // preload flag.
                    activity.runOnUiThread(new DeferredAction(0,preload,this));
                } else {
                    // 达到最大重试次数，跳转到主屏幕
                    Log.d("ContentValues", "Reached maximum retry attempts. Going to the main screen.");
                    ((SplashActivity) target).goToMain();
                }
                break;
        }


    }




    /**
     * Synchronized on the loader, so concurrent calls run one at a time. When neither preload nor
     * forcePost is set, the resource is recycled on the calling thread. Preload is raised during
     * that call, so a reentrant call from inside recycle takes the posting branch. Otherwise the
     * resource is sent as message 1 to the Handler in target.
     */
    public  synchronized void   recycleSafely(Resource<?> bitmap, boolean forcePost){
        if (!preload && !forcePost){
            preload = true;
            bitmap.recycle();
            preload = false;
        }else{
            // 投递到主线程回收
            ((Handler) this.target)
                    .obtainMessage(1, bitmap)
                    .sendToTarget();
        }
    }


    /**
     * Runs setupWebView only the first time, because setupWebView always leaves preload true.
     * Returns the same WebPage2 so calls can chain.
     */
    public WebPage2 loadUrl(String url){
        if (!preload){
            setupWebView();
        }

        UrlRecord u = ((WebPage2)target).urlRecord;

        // 取 url 的 scheme://authority 作为请求头的分组键
        String origin = "";
        // An empty or null URL is used as its own key.
        if (TextUtils.isEmpty(url)) {
            origin = url;
        } else {
            try {
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                    origin = uri.getScheme() + "://" + uri.getAuthority();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Map<String, Map<String, String>> origins = u.cacheStore.headersByOrigin;
        Map<String, String> headers;
        // Get-or-create keeps one header map per origin, so every URL of that origin is recorded
        // with the same map instance.
        if (origins.get(origin) == null) {
            headers = new ArrayMap<>();
            origins.put(origin, headers);
        } else {
            headers = origins.get(origin);
        }
        u.record(url, headers);

        // 显示进度条
        if (!TextUtils.isEmpty(url)) {
            ObjectWrapper wrapper = ((WebPage2) target).wrapper;
            if (wrapper != null) {
                ProgressView progressView = (ProgressView) wrapper.target;
                if (progressView != null) {
                    // The wrapper's target must be a ProgressBarView, or this cast throws.
                    ProgressBarView pbv = (ProgressBarView) progressView;
                    // Only a hidden bar is reset to 0 and shown; a bar still visible from an
                    // earlier load keeps its progress.
                    if (pbv.getVisibility() == View.GONE) {
                        pbv.setVisibility(View.VISIBLE);
                        pbv.progress = 0.0F;
                        pbv.animate(false);
                    }
                }
            }
        }

        return ((WebPage2)target);

    }


    /**
     * The body is skipped once preload is true. Since preload is set true on every exit,
     * configuration happens at most once per loader.
     */
    public void setupWebView() {
        if (!preload){
            WebPage2 c = ((WebPage2)target);
            c.activity.getApplicationContext();
            String cacheDirSuffix = WebConstants.cacheDirSuffix;
            synchronized (WebConstants.class) {
                if (!WebConstants.initialized) {
                    WebConstants.initialized = true;
                }
            }

            WebViewConfig config =   c.config;

            // A missing config is created and stored back on the page. Host then defaults to that
            // config, which the download-listener branch casts back to WebViewConfig.
            if (config == null) {
                config = new WebViewConfig();
                c.config = config;
            }
            config.handler = c;

            if (c.host == null) {
                c.host = config;
            }

            WebView webView = c.context.view;
            // 基础设置
            config.settings = webView.getSettings();
            config.settings.setJavaScriptEnabled(true);
            config.settings.setSupportZoom(true);
            config.settings.setBuiltInZoomControls(false);
            config.settings.setSavePassword(false);

            // 网络设置
            ConnectivityManager cm = (ConnectivityManager) webView.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo;
            // When connected, normal HTTP cache rules apply. When offline or the network is
            // unknown, cached copies are served even if stale, falling back to the network.
            if (cm != null && (activeNetworkInfo = cm.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
                config.settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                config.settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            config.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // 硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // 文本设置
            config.settings.setTextZoom(100);
            config.settings.setDatabaseEnabled(true);
            config.settings.setLoadsImagesAutomatically(true);
            config.settings.setSupportMultipleWindows(false);
            config.settings.setBlockNetworkImage(false);
            config.settings.setAllowFileAccess(true);
            config.settings.setAllowFileAccessFromFileURLs(false);
            config.settings.setAllowUniversalAccessFromFileURLs(false);
            config.settings.setJavaScriptCanOpenWindowsAutomatically(true);
            config.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            config.settings.setLoadWithOverviewMode(false);
            config.settings.setUseWideViewPort(false);
            config.settings.setDomStorageEnabled(true);
            config.settings.setNeedInitialFocus(true);
            config.settings.setDefaultTextEncodingName("utf-8");
            config.settings.setDefaultFontSize(16);
            config.settings.setMinimumFontSize(12);
            config.settings.setGeolocationEnabled(true);
            // Database and geolocation storage share one directory: the app cache directory plus
            // WebConstants.cacheDirSuffix.
            String dir = webView.getContext().getCacheDir().getAbsolutePath() + cacheDirSuffix;
            webView.getContext().getCacheDir().getAbsolutePath();


            config.settings.setGeolocationDatabasePath(dir);
            config.settings.setDatabasePath(dir);
            config.settings.setUserAgentString(config.settings.getUserAgentString().concat(" AgentWeb/5.0.8 ").concat(" UCBrowser/11.6.4.950 "));
            config.settings.getUserAgentString();

            // The helper is built once and reused on the page, taking the page's options, context
            // and view.
            if (c.helper == null) {
                WebViewHelper helper = new WebViewHelper();
                helper.options = c.options;
                helper.context = c.context;
                helper.view = c.context.view;
                c.helper = helper;
            }
            c.headers.size();
            SimpleArrayMap headers = c.headers;
            // Headers are applied only when at least one is set.
            if (headers != null && !headers.isEmpty()) {
                c.helper.applyHeaders(c.headers);
            }


            // 下载监听
            WebHost host = c.host;
            // Host was defaulted above, so it is non-null here; a host set elsewhere must still be
            // a WebViewConfig for the cast below.
            if (host != null) {
                WebView wv = c.context.view;
                Activity hostActivity = ((WebViewConfig) host).handler.activity;
                wv.setDownloadListener(new DownloadListener(hostActivity, wv));

                // Chrome 客户端
                WebViewContext context = c.context;
                WebView ww = context.view;
                ObjectWrapper wrapper = c.wrapper;
                // An existing wrapper is reused, so a progress view chosen earlier is kept.
                if (wrapper == null) {
                    wrapper = new ObjectWrapper(22, 0);
                    wrapper.target = context.progressView;
                }
                c.wrapper = wrapper;
                ProgressHolder progress = c.progress;
                Activity activity = c.activity;
                // A missing progress holder is replaced by a fresh WebChromeState bound to this
                // activity and view, then saved on the page.
                if (progress == null) {
                    WebChromeState state = new WebChromeState();
                    progress = state;
                    state.flagSet = null;
                    state.fullscreenView = null;
                    state.fullscreenCallback = null;
                    state.activity = activity;
                    state.view = context.view;
                    state.flagSet = new HashSet<>();
                }
                c.progress = progress;

                WebView view = context.view;

                WebChromeHandler newHandler = new WebChromeHandler();
                newHandler.delegate = null;
                newHandler.pendingCallback = null;
                newHandler.pendingRequest = null;
                newHandler.callbackWrapper = new ObjectWrapper(newHandler, 20);
                newHandler.indicator = wrapper;
                newHandler.handled = false;
                newHandler.activityRef =  new WeakReference<>(activity);
                newHandler.progress = progress;
                newHandler.view = view;
                // The activity and the registry reference are held through weak references.
                WebViewRef webViewRef = WebViewRegistry.refFor(view);
                newHandler.viewRef =new WeakReference<>(webViewRef) ;

                ChromeChain existing = c.chromeChain;
                Objects.toString(existing);
                // Next is cleared before the walk, so the loop stops at the head itself. With an
                // existing chain, the new handler becomes the head's delegate and the head stays
                // installed. With none, the new handler is installed directly.
                if (existing != null) {
                    existing.delegate = null;
                    existing.next = null;
                }
                // 把新的处理器挂到已有链的末尾
                if (existing != null) {
                    ChromeChain cur = existing;
                    while (cur.next != null) {
                        cur = cur.next;
                    }
                    cur.delegate = newHandler;
                }
                ChromeChain chromeChainHead = existing != null ? existing : newHandler;
                ww.setWebChromeClient(chromeChainHead);



                WebView view2 = c.context.view;
                WebViewClientState c2 = new WebViewClientState();
                c2.pendingHandler = null;
                c2.handledUrls = new HashSet<>();
                c2.blockedUrls = new HashSet<>();
                c2.view = view2;
                c2.activityRef = new WeakReference<>(c.activity);
                c2.enabled = c.interceptEnabled;
                c2.viewRef = new WeakReference<>(WebViewRegistry.refFor(view2));
                c2.redirectEnabled = c.redirectEnabled;
                // A non-positive page timeout falls back to 250.
                c2.timeoutMs = (c.timeoutMs > 0) ? c.timeoutMs : 250;



                // The same linking is used as for the Chrome chain. An existing handler is
                // cleared, the new state becomes its delegate, and the existing handler stays the
                // installed client; otherwise the state itself is installed.
                WebClientHandler existing2 = c.clientHandler;
                if (existing2 != null) {
                    existing2.delegate = null;
                    existing2.next = null;
                }
                WebClientChain curLinkHandler = c2;
                if (existing2 != null) {
                    WebClientChain cur = existing2;
                    while (cur.next != null) {
                        cur = cur.next;
                    }
                    cur.delegate = c2;
                    curLinkHandler = existing2;
                }
                view2.setWebViewClient(curLinkHandler);

            }

        }
        // Set on every path, including when preload was already true, so later calls do nothing.
        preload = true;
    }
}
