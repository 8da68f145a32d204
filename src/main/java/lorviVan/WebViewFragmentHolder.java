/*
 * Object exposed to page script that lets a WebViewFragment from the com.nordevex package open
 * links and change its header bar. The WebView calls @JavascriptInterface methods on a background
 * thread. For that reason, every method except openLink moves its work to the main thread, through
 * the activity's runOnUiThread or a main-looper Handler. Each posted runnable gets this holder so
 * it can reach the fragment.
 */
package lorviVan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nordevex.mbtirgtest.DeferredAction;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment;

public final class WebViewFragmentHolder {
    public final WebViewFragment webFragment;

   public WebViewFragmentHolder(WebViewFragment webFragment){
        this.webFragment = webFragment;
   }
    @JavascriptInterface
    public void openLink(String url) {
        // Any exception, such as no app able to handle the URI, is printed and ignored, so the
        // script call itself does not fail.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void setHeaderBarStyle(boolean color) {
        Log.d("js回调","字体颜色"+color);
           // The fragment must be attached here: getActivity() is used without a null check.
           Activity activity = webFragment.getActivity();
           activity.runOnUiThread(new DeferredAction(2,color,this));
    }
    /**
     * 是否显示返回按钮
     */
   @JavascriptInterface
    public void showHeaderBarBackIcon(boolean type) {
        Activity activity = webFragment.getActivity();
            // true posts VisibilityRunnable with mode 0 and false with mode 1; both get this
            // holder.
            if (type){
                activity.runOnUiThread(new VisibilityRunnable(this,0));
            }else {
                activity.runOnUiThread(new VisibilityRunnable(this,1));
            }
    }
    /**
     * app展示状态栏颜色
     * @param backgroundColor 状态栏背景颜色
     */
    @JavascriptInterface
    public void setHeaderBarBackGroundColor(String backgroundColor) {
        Log.d("js回调", "状态栏颜色" + backgroundColor);
        Activity activity = webFragment.getActivity();
        // The color string is passed on unchanged as JsInjectRunnable mode 0; nothing here parses
        // or checks it.
        activity.runOnUiThread(new JsInjectRunnable(this,backgroundColor,0));
    }

    @JavascriptInterface
    public void getLoginInfo() {
        Log.d("js回调","开始调登陆");
        // The fragment's channel is read now, on the calling thread, and passed as mode 1. Posting
        // through a main-looper Handler means this path does not depend on getActivity() being
        // non-null.
        JsInjectRunnable runnable = new JsInjectRunnable(this,webFragment.channel,1);
        new Handler(Looper.getMainLooper()).post(runnable);
    }


}
