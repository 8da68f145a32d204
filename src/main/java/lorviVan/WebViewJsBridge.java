/*
 * Object exposed to page script for a WebViewFragment2. Through it the page asks the app to share,
 * log events, open links, create and launch payments, report test completion, and change header
 * and bottom bar state. The WebView calls each method on a background thread. UI changes are
 * posted as LoginInfoRunnable or PayJsRunnable modes through runOnUiThread or the fragment's
 * runOnMainThread, and order and task requests go through ApiClient with callbacks bound to the
 * fragment. The fragment's canSubmitPay flag is cleared before an order request; this class sets
 * it back to true only when building that request throws.
 */
package lorviVan;

import dialog.LoadingDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.nordevex.mbtirgtest.event.Event;
import org.greenrobot.eventbus.EventBus;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import CyveNia.AdCache;
import app.net.ApiClient;
import app.ui.WeChatShare;
import state.TaskState;
import util.ViewUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class WebViewJsBridge {
    public final WebViewFragment2 webFragment;
   public WebViewJsBridge(WebViewFragment2 webFragment){
        this.webFragment = webFragment;
   }

    @JavascriptInterface
    public void wxShareToWeb(String type, String title, String des, String thumbUrl, String link) {
        String build = ":" + type + ":" + title + ":" + des + ":" + thumbUrl + ":" + link;
        Log.d("分享数据", build);
        //根据type判断是哪个平台
        Bitmap bitmap =null;
        // The thumbnail is downloaded synchronously on the calling thread before sharing. An
        // IOException or a response outside 2xx leaves bitmap null, and the share is still made
        // without a thumbnail.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(thumbUrl).build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Type "1" calls shareWebpage with scene 0 and "2" with scene 1. Any other type downloads
        // the thumbnail but shares nothing.
        if(type.equals("1")){
            WeChatShare.shareWebpage(link, 0, webFragment.getContext(), title, des, bitmap);

        }else if(type.equals("2")){
            WeChatShare.shareWebpage(link, 1, webFragment.getContext(), title, des, bitmap);

        }
    }
    @JavascriptInterface
    public void onUMEvent(String event, String data) {
        WebViewFragment2 webFragment1 = this.webFragment;
        try {
            // Nothing is logged while the fragment has no context.
            if (webFragment1.getContext() != null) {
                // A non-empty data string must be a JSON object, and each top-level key is copied
                // as-is: {"a":1,"b":"x"} becomes a map of a→1 and b→"x". Invalid JSON throws into
                // the outer catch, so no event is logged at all.
                if(data!=null&&!data.isEmpty()){
                    JSONObject jsonObject = new JSONObject(data);
                    HashMap<String, Object> map = new HashMap<>();
                    try {
                        if (jsonObject.length() > 0) {
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                Object value = jsonObject.get(key);
                                map.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty object such as {} is sent as a null map, the same as when data is
                    // null or empty.
                    if (map.isEmpty()) {
                        map = null;
                    }
                    AdCache.logEvent(webFragment1.getContext(), event, map);
                    Log.d("上报1", "eventId" + event);
                    Log.d("上报1", "jsonObject" + data);
                    Log.d("上报1", "map" + map);
                }else{
                    AdCache.logEvent(webFragment1.getContext(), event, null);
                    Log.d("上报", "eventId" + event);
                    Log.d("上报", "jsonObject" + data);
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void openLink(String url) {

        // Exceptions, including no activity for the URI, are dropped silently.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webFragment.startActivity(intent);
        }catch (Exception e){

        }
    }
    @JavascriptInterface
    public void onTestCompleted(){
        Log.d("js回调","已完成测试");
        // The task id comes from the static TaskState.taskId and is joined to the endpoint path by
        // ViewUtils.concatInt. The request is sent with an empty parameter map and answered
        // through OrderCallback mode 2.
        int taskId = TaskState.taskId;
        HashMap<String, Object> map = new HashMap<>();
        ApiClient.getAuthorized(webFragment.getActivity(),
                ViewUtils.concatInt("/api/token/updateEverydayTask/", taskId),
                new OrderCallback(webFragment, 2),
                map);
    }
    @JavascriptInterface
    public void appCreatePayOrder(String id, String referrer, String expand,String zhifu) {

        // canSubmitPay works as a one-shot guard: while it is false, further calls do nothing, so
        // a second call before it is reset creates no second order.
        if (webFragment.canSubmitPay){
            // zhifu "1" selects the createAppTestOrderWx endpoint; any other value goes to
            // createAppTestOrderAli.
            if (zhifu.equals("1")){
                try {
                    //微信支付方式
                    webFragment.canSubmitPay = false;

                    Context context = webFragment.getContext();
                    LoadingDialog.showLoading(context);
                    HashMap<String, Object> params = new HashMap<>();

                    // Integer.parseInt throws NumberFormatException for a non-numeric id. The
                    // guard was already cleared, so the catch must hide the loading dialog, set
                    // canSubmitPay back to true and report the message, or payment would stay
                    // blocked.
                    params.put("id", Integer.parseInt(id));
                    params.put("expand", expand);
                    params.put("referrer", referrer);

                    ApiClient.getWithParams(webFragment.getContext(),
                            "/api/token/createAppTestOrderWx",
                            new WxOrderCallback(webFragment),
                            params);

                }catch (Exception e){
                    LoadingDialog.hideLoading();
                    webFragment.canSubmitPay = true;
                    String errorMsg = "createWxPayOrder:"+"接口tryCatch" + e.getMessage();
                    webFragment.reportError(errorMsg);
                }
            }else {
                try{
                    // Same steps as the branch above, but with the Ali endpoint and
                    // ZhiFuBaoOrderCallback.
                    webFragment.canSubmitPay = false;

                    Context context = webFragment.getContext();
                    LoadingDialog.showLoading(context);
                    HashMap<String, Object> params = new HashMap<>();

                    params.put("id", Integer.parseInt(id));
                    params.put("expand", expand);
                    params.put("referrer", referrer);

                    ApiClient.getWithParams(webFragment.getContext(),
                            "/api/token/createAppTestOrderAli",
                            new ZhiFuBaoOrderCallback(webFragment),
                            params);
                }catch (Exception e){
                    LoadingDialog.hideLoading();
                    webFragment.canSubmitPay = true;
                    String errorMsg = "createZhiFuBaoPayOrder:"+"接口tryCatch" + e.getMessage();
                    webFragment.reportError(errorMsg);
                }

            }

        }


    }


    @JavascriptInterface
    public void appCreatePayOrderTwo(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The payment method is read from the "zhifu" key. optString returns an empty string
            // when the key is missing, which routes to createAliPayOrder. The full JSON string is
            // passed on unchanged, and canSubmitPay is not cleared here.
            String testId = jsonObject.optString("zhifu");
            if (webFragment.canSubmitPay){

                if ("1".equals(testId)) {
                    WebViewFragment2.createWxPayOrder(webFragment, params);
                } else {
                    WebViewFragment2.createAliPayOrder(webFragment, params);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * app是否展示状态栏
     */
       @JavascriptInterface
       public void showHeaderBar(boolean type) {
           Log.d("js回调","显示状态栏"+type);
           Activity activity = webFragment.getActivity();
           // true posts MainBottomShow(false) and runs LoginInfoRunnable mode 2; false posts
           // MainBottomShow(true) with mode 3. Nothing happens while the fragment is detached.
           if (activity != null) {
               if (type){
                   EventBus.getDefault().post(new Event.MainBottomShow(false));
                   activity.runOnUiThread(new LoginInfoRunnable(this,2));


               }else {
                   EventBus.getDefault().post(new Event.MainBottomShow(true));
                   activity.runOnUiThread(new LoginInfoRunnable(this,3));
               }

           }
       }

    /**
     * 是否显示返回按钮
     */
       @JavascriptInterface
       public void showHeaderBarBackIcon(boolean type) {
           Log.d("js回调","显示返回按钮"+type);
           Activity activity = webFragment.getActivity();
           if (activity != null) {
               if (type){
                   // true runs LoginInfoRunnable mode 0 and false mode 1, only while an activity
                   // exists.
                   activity.runOnUiThread(new LoginInfoRunnable(this,0));
               }else {
                   activity.runOnUiThread(new LoginInfoRunnable(this,1));
               }

           }

       }


    /**
     * app展示状态栏颜色
     * @param backgroundColor 状态栏背景颜色
     */
       @JavascriptInterface
       public void setHeaderBarBackGroundColor(String backgroundColor) {
           Log.d("js回调","状态栏颜色"+backgroundColor);
           // Returns early if the fragment has no activity or its view is gone; otherwise the
           // color string goes to PayJsRunnable mode 3.
           if (webFragment.getActivity() == null || webFragment.getView() == null) {
                return;
            }
           FragmentActivity activity = webFragment.getActivity();
           activity.runOnUiThread(new PayJsRunnable(this,backgroundColor,3));
       }


    /**
     * 通知app返回主页
     */
       @JavascriptInterface
       public void backMain() {

           // Posted on the default EventBus from the script thread; nothing else happens in this
           // method.
           EventBus.getDefault().post(new Event.WebBackMain(true));

       }



       @JavascriptInterface
       public void invokeWxPay(String result) {
           // The payment result string goes, untouched, to PayJsRunnable mode 0 through the
           // fragment's runOnMainThread.
           PayJsRunnable runnable = new PayJsRunnable(this, result,0);
           webFragment.runOnMainThread(runnable);
       }
       @JavascriptInterface
       public void getLoginInfo() {
           Log.d("js回调","开始调登陆");
           // LoginInfoRunnable mode 4 carries no argument besides this bridge.
           LoginInfoRunnable runnable = new LoginInfoRunnable(this,4);
           webFragment.runOnMainThread(runnable);
       }
       @JavascriptInterface
       public void setHeaderBarTitle(String title) {
           FragmentActivity activity = webFragment.getActivity();
           if (activity != null) {
               // The title goes to PayJsRunnable mode 1; the call is skipped while the fragment is
               // detached.
               activity.runOnUiThread(new PayJsRunnable(this,title,1));
           }
       }


       @JavascriptInterface
    public void setCanGoBack(boolean enabled) {
        Log.d("js回调","是否返回-显示弹窗"+enabled);

        // Stores the flag in the fragment's isEnable field; this method changes no UI.
        webFragment.isEnable = enabled;
        webFragment.getActivity();

    }

    @JavascriptInterface
    public void invokeAlipayPay(String result) {
        Log.d("支付宝支付", "" + result);

        // Unlike invokeWxPay, PayJsRunnable mode 2 is run on a newly started thread, neither the
        // script thread nor the main thread.
        Thread thread = new Thread(new PayJsRunnable(this, result, 2));
        thread.start();
        
    }

}
