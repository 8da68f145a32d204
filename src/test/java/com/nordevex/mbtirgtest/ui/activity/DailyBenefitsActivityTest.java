package com.nordevex.mbtirgtest.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.AppStateHub;
import backend.BackendServer;

import com.nordevex.mbtirgtest.R;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyBenefitsActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        AppStateHub.instance = null;
        CountDownLatch done = new CountDownLatch(1);
        String[] body = new String[1];
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", "device-1");
        ApiClient.getAuthorized(context, "/api/deviceLogin", new ApiCallback() {
            @Override public void onSuccess(String s) { body[0] = s; done.countDown(); }
            @Override public void onFailure(Exception e) { done.countDown(); }
        }, params);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        AppStateHub.getInstance(context).putString2("device_token", new JSONObject(body[0]).getString("data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the replies have reached the screen. */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }

    private static int star(DailyBenefitsActivity a, int day) {
        return shadowOf(((ImageView) a.signTaskRow.getChildAt(day)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stripAndTasksComeFromTheServerAndSigningInCountsTheDay() throws Exception {
        DailyBenefitsActivity a = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        await(() -> a.dayLabel7.getText().length() > 0 && a.pointsValue.getText().length() > 0);
        assertEquals("1天\n+10", a.dayLabel1.getText().toString());
        assertEquals("7天\n+50", a.dayLabel7.getText().toString());
        assertEquals("0", a.pointsValue.getText().toString());
        assertEquals(R.mipmap.star2, star(a, 0));
        assertEquals(View.VISIBLE, a.testTaskRow.getChildAt(0).getVisibility());

        // Sign in: the first day is counted and its reward can be claimed.
        a.helpButton.performClick();
        await(() -> a.signReceiveState == 1);
        assertEquals("领取", a.signButton.getText().toString());
        assertEquals(R.mipmap.icon_star_1, star(a, 0));
        assertEquals(R.mipmap.star2, star(a, 1));
        assertEquals(View.VISIBLE, a.testTaskRow.getChildAt(1).getVisibility());

        // The claim shows the gold of the sign-in day and of the day's sign-in task (10 + 10).
        Thread.sleep(300);
        a.signButton.performClick();
        assertEquals(View.VISIBLE, a.signDone.getVisibility());
        assertTrue(a.preferences.getBoolean2("sign_receive"));
        await(() -> a.pointsValue.getText().toString().equals("20"));
    }
}
