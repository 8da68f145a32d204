/*
 * Exercises PrivacyWebActivity and its WebViewFragment2 page against a backend started with config
 * by TestBackend.startWithConfig. The first test covers the title taken from the loaded page, the
 * back button walking the web history, and calls from the page's Android JavaScript bridge. It
 * also covers a task chain: MainActivity stores the test task id, the bridge's test-completed call
 * reports that id to the server, and a new DailyBenefitsActivity then marks the test reward
 * claimable. The second test covers the url parameters the page is opened with and the WeChat
 * answer order with its pay result and failure reply. Bridge calls run off the main thread, so the
 * tests idle the main looper or poll with await before checking views or the server's received
 * log.
 */
package com.nordevex.mbtirgtest.splash;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import CyveNia.AdCache;

import backend.BackendServer;
import backend.TestBackend;

import com.nordevex.mbtirgtest.MainActivity;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.event.Event;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;
import com.nordevex.mbtirgtest.ui.fragment.WebViewFragment2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import lorviVan.WebViewJsBridge;
import lorviVan.WxOrderCallback;

import state.TaskState;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = TestBackend.startWithConfig(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backButtonPageTitleAndThePageCallsAfterAFreshStart() throws Exception {
        // A fresh start: the main screen takes the day's task ids from the server.
        TaskState.taskId = 0;
        // Zeroing the id first makes the await below wait for this run's value rather than one
        // left by an earlier test.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> TaskState.taskId != 0);

        Intent intent = new Intent(context, PrivacyWebActivity.class).putExtra("url", server.baseUrl() + "/page/home");
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        WebViewFragment2 page = activity.webFragment;
        // No title extra was given and the page has not finished loading, so the title is still
        // empty.
        assertEquals("", page.titleView.getText().toString());
        // The web view tells its client that the page finished.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.webView.getUrl());
        // With no title passed in, the fragment shows the web view's own title; the non-empty
        // check keeps this from passing on two empty strings.
        assertEquals(page.webView.getTitle(), page.titleView.getText().toString());
        assertFalse(page.titleView.getText().toString().isEmpty());

        // Back steps through the page's history, then closes the screen.
        shadowOf(page.webView).pushEntryToHistory("first");
        shadowOf(page.webView).pushEntryToHistory("second");
        // Two history entries allow one goBack; after it a single entry is left, so the second
        // click finishes the screen instead.
        page.backButton.performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.backButton.performClick();
        assertTrue(activity.isFinishing());

        // The page's calls arrive off the main thread.
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(page.webView).getJavascriptInterface("Android");
        // The bridge method runs on a separate thread and is joined, and idling the looper
        // afterwards applies the view change it posted to the main thread.
        Thread call = new Thread(() -> bridge.showHeaderBarBackIcon(false));
        call.start();
        call.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.backButton.getVisibility());
        // Hiding the back button leaves its white icon set, so showing it again needs no new
        // drawable.
        assertEquals(R.drawable.back_ic_white, shadowOf(page.backButton.getDrawable()).getCreatedFromResId());

        // A finished test marks the day's test task done: daily benefits offers its reward.
        bridge.onTestCompleted();
        // The path ends in the test task's id, which MainActivity stored in TaskState.taskId from
        // the server's task list.
        await(() -> server.received.stream().anyMatch(r -> r.path.equals("/api/token/updateEverydayTask/2")));
        DailyBenefitsActivity benefits = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        // A fresh benefits screen loads the day's tasks; the test task is now done and not yet
        // collected, so its state becomes 1.
        await(() -> benefits.testState == 1);
    }

    @Test
    public void pageOpensWithTheAppParamsAndItsAnswerOrderStaysUnpaid() throws Exception {
        Intent intent = new Intent(context, PrivacyWebActivity.class)
                .putExtra("url", server.baseUrl() + "/page/test/full?codeNo=7")
                .putExtra("type", 1);
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        // Idling lets the fragment load its url before the web view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment2 page = activity.webFragment;
        assertEquals("隐私协议", page.titleView.getText().toString());
        // The loaded url keeps the path and codeNo given in the intent and gains the app's
        // packageName and devicePlatform parameters.
        Uri loaded = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("/page/test/full", loaded.getPath());
        assertEquals("7", loaded.getQueryParameter("codeNo"));
        assertEquals(context.getPackageName(), loaded.getQueryParameter("packageName"));
        assertEquals("Android", loaded.getQueryParameter("devicePlatform"));
        // Device details go along only after the privacy consent.
        assertNull(loaded.getQueryParameter("deviceId"));

        // The page buys its answer with WeChat through the "Android" bridge.
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(page.webView).getJavascriptInterface("Android");
        // The bridge parses this JSON. answerId goes out as the number 12, priceMode stays the
        // string "2" and the empty distribution is sent as null, as the checks below show.
        bridge.appCreatePayOrderTwo("{\"zhifu\":\"1\",\"answerId\":\"12\",\"priceMode\":\"2\",\"referrer\":\"share\","
                + "\"distribution\":\"\",\"paymentUrl\":\"\"}");
        // Paying is locked while the order request is in flight and unlocked once its reply has
        // come back.
        assertFalse(page.canSubmitPay);
        await(() -> page.canSubmitPay);
        BackendServer.Received order = server.received.stream()
                .filter(r -> r.path.equals("/api/token/answer/payment/wechat-app")).findFirst().get();
        JSONObject sent = new JSONObject(order.body);
        assertEquals(12, sent.getInt("answerId"));
        assertEquals("2", sent.getString("priceMode"));
        assertTrue(sent.isNull("distribution"));
        // No pay result has come back, so the page is told nothing.
        assertNull(shadowOf(page.webView).getLastEvaluatedJavascript());

        // WeChat answers that the user cancelled: the page hears it, unpaid.
        EventBus.getDefault().post(new Event.VxAliPay(-2));
        // The event bus delivers the WeChat result on the main looper, which then evaluates a
        // callback in the page.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onAppCreatePayCallbackTwo("));
        // The JSON argument is cut out between the first opening and the last closing parenthesis;
        // it carries the result code and type 1.
        JSONObject told = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals(-2, told.getInt("code"));
        assertEquals(1, told.getInt("type"));

        // An order reply without data sends WeChat no pay request and leaves paying open.
        AdCache.wxApi = WXAPIFactory.createWXAPI(context, "", true);
        new WxOrderCallback(page).onSuccess("{\"code\":500,\"msg\":\"下单失败\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A failed order reply leaves the page able to submit payment again.
        assertTrue(page.canSubmitPay);
    }
}
