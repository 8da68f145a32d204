/*
 * Starts MainActivity against a fresh local BackendServer, with the API base URL pointed at it
 * through a system property. Before each test it also clears the AppStateHub singleton and resets
 * GlobalState.shareTaskId. The tests check the home tab, the share task id taken from the server,
 * the double-back exit guard and the five-tap device-info dialog.
 */
package com.nordevex.mbtirgtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.state.GlobalState;
import app.ui.AppStateHub;
import backend.BackendServer;

import dialog.FiveTapDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // With the singleton cleared, AppStateHub is rebuilt for this test rather than keeping
        // state from an earlier one.
        AppStateHub.instance = null;
        // Reset so the wait in the first test sees the value this activity sets, not one left from
        // another test.
        GlobalState.shareTaskId = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensOnHomeTabAndTakesTheShareTaskFromTheServer() throws Exception {
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_fragment_tag_0").isVisible());
        // Polls until the server reply has set the id; the server gives 3 for the share task.
        SplashActivityTest.waitFor(() -> GlobalState.shareTaskId != 0);
        assertEquals(3, GlobalState.shareTaskId);
    }

    @Test
    public void firstBackOnlyWarnsAndTheWarningLapsesAfterTwoSeconds() {
        // The first back press only shows the toast and sets backPressedOnce; the activity keeps
        // running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(main.backPressedOnce);
        // Moving the main looper on by 2000 ms runs the posted reset, so a later back press warns
        // again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(main.backPressedOnce);
    }

    @Test
    public void fiveTapsOnTheSelectedTabOpenTheDeviceInfo() {
        RecyclerView nav = main.findViewById(R.id.main_nav_recycler);
        // Four taps on the already selected first tab are not enough; the fifth opens
        // FiveTapDialog.
        for (int i = 0; i < 4; i++) nav.getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof FiveTapDialog);
        nav.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FiveTapDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
