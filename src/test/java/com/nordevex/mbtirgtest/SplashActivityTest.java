/*
 * Runs SplashActivity under Robolectric against a local BackendServer. It covers the first-run
 * consent dialog with its links and buttons, and the consented start that logs the device in,
 * applies the config reply and shows a splash ad. Network replies arrive from other threads and
 * are delivered through the main looper, so waitFor keeps idling that looper until a condition
 * holds. Each test starts with the AppStateHub singleton and TokenStore.token cleared, so consent
 * and token come only from what the test itself stores.
 */
package com.nordevex.mbtirgtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import CyveNia.AdCache;

import app.advert.AdvertState;
import app.session.TokenStore;
import app.state.GlobalState;
import app.ui.AppStateHub;
import app.web.WebLoader;
import backend.BackendServer;

import com.nordevex.mbtirgtest.splash.PrivacyWebActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        AppStateHub.instance = null;
        // An empty token lets the last test wait for a non-empty one as proof that this run's
        // login finished.
        TokenStore.token = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper while the app's network replies come in, until done or 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus a 20 ms sleep, about 10 seconds; the sleep gives
        // background network threads time to post their results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Re-checks after the loop, so a condition that never held fails with a timeout message
        // instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private Dialog consentDialog(SplashActivity splash) throws InterruptedException {
        // The dialog can appear only after looper work, so this waits until ShadowDialog records
        // one and then returns the most recent dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the splash ad that the first platform's (Pangle) stand-in serves, and skips it as a user does. */
    private void skipSplashAd(SplashActivity splash) throws InterruptedException {
        // The ad view is added as the container's only child once it has loaded.
        waitFor(() -> splash.adContainer.getChildCount() == 1);
        assertNotNull(AdCache.csjSplashAd);
        // Nothing may be started while the ad is showing; only the click below moves on to the
        // main screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        splash.adContainer.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunAgreeingToConsentReachesMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing stores the consent flag and restarts the splash, and the restarted instance is
        // built from the intent it fired.
        consentDialog(splash).findViewById(R.id.btn_agree).performClick();

        assertTrue(AppStateHub.getInstance(app).getBoolean2("privacy_dialog_shown"));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        skipSplashAd(Robolectric.buildActivity(SplashActivity.class, again).setup().get());
    }

    @Test
    public void consentLinksOpenTheirPagesWhileTheDialogStays() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = consentDialog(splash);

        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), privacy.getComponent().getClassName());
        // Each link passes the page url built from the server base and a type: 1 for the privacy
        // page, 2 for the agreement.
        assertEquals(server.baseUrl() + "/page/privacy", privacy.getStringExtra("url"));
        assertEquals(1, privacy.getIntExtra("type", -1));

        dialog.findViewById(R.id.tv_user_agreement).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/page/agreement", agreement.getStringExtra("url"));
        assertEquals(2, agreement.getIntExtra("type", -1));
        // Opening either link neither closes the dialog nor finishes the splash.
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void recreatedSplashAsksAgainAndAConfigReplyWithoutItemsGoesToMain() throws Exception {
        // A splash created with a saved-state Bundle still shows the consent dialog when no
        // consent is stored.
        consentDialog(Robolectric.buildActivity(SplashActivity.class).setup(new Bundle()).get());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A config reply with code 500 and no items sends this WebLoader straight on to
        // MainActivity.
        new WebLoader(3, false, splash).onSuccess("{\"code\":500,\"msg\":\"error\"}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingConsentLeavesWithoutStarting() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing finishes the splash without storing consent, starting any screen or obtaining a
        // device token.
        consentDialog(splash).findViewById(R.id.btn_disagree).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(AppStateHub.getInstance(app).getBoolean2("privacy_dialog_shown"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", AppStateHub.getInstance(app).getString2("device_token"));
    }

    @Test
    public void consentedStartAppliesConfigSavesDeviceTokenAndShowsTheSplashAd() throws Exception {
        // With consent already stored no dialog appears. Clearing the cached ad makes the non-null
        // check in skipSplashAd prove that this run loaded one.
        AppStateHub.getInstance(app).putBoolean2("privacy_dialog_shown", true);
        AdCache.csjSplashAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the login reply, since the ad and the config checks follow it.
        waitFor(() -> !TokenStore.token.isEmpty());
        skipSplashAd(splash);

        assertEquals(server.baseUrl() + "/page/privacy", GlobalState.privacyUrl);
        assertEquals(server.baseUrl() + "/page/home", AppStateHub.getInstance(app).getString2("main_web_url"));
        // The config reply carries three items, and all of them reach GlobalState.itemList.
        assertEquals(3, GlobalState.itemList.size());
        assertEquals("5001001", AdvertState.appId);
        assertEquals("90001", AdvertState.channel);
        String token = AppStateHub.getInstance(app).getString2("device_token");
        // The device token is saved both in the hub and in TokenStore, and the two hold the same
        // value.
        assertEquals(token, TokenStore.token);
        assertNotNull(server.received.stream().filter(r -> r.path.equals("/api/deviceLogin")).findFirst().orElse(null));
    }
}
