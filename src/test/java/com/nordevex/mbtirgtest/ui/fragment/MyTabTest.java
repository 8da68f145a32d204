package com.nordevex.mbtirgtest.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.AppStateHub;
import backend.BackendServer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.ui.activity.AboutMyActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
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

    private static void await(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void showsTheUserFromTheServerOpensAboutAndSendsTheRedeemCode() throws Exception {
        MyFragment my = new MyFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();

        await(() -> my.titleText.getText().toString().equals("用户1"));
        assertEquals("0", my.phoneLabel.getText().toString());

        my.menuRow3.performClick();
        assertEquals(AboutMyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        my.fourthRow.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_code)).setText(" WELCOME ");
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(!sheet.isShowing());
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
    }
}
