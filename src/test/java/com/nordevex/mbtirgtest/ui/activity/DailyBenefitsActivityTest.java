/*
 * Runs DailyBenefitsActivity against a local BackendServer, with a device token already stored by
 * TestBackend.startLoggedIn. The tests follow the sign-in strip, the daily test-task rows and the
 * share reward through the server's replies. Each wait uses TestBackend.await, which idles the
 * main looper between short sleeps until its condition holds.
 */
package com.nordevex.mbtirgtest.ui.activity;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.state.GlobalState;
import backend.BackendServer;
import backend.TestBackend;

import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.dialog.ShareDialog;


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
        Context context = RuntimeEnvironment.getApplication();
        server = TestBackend.startLoggedIn(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the resource id that the drawable of the day-th ImageView in signTaskRow was made
     * from, so a test can tell star2 from icon_star_1 for that day.
     */
    private static int star(DailyBenefitsActivity a, int day) {
        return shadowOf(((ImageView) a.signTaskRow.getChildAt(day)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stripAndTasksComeFromTheServerAndSigningInCountsTheDay() throws Exception {
        DailyBenefitsActivity a = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        // Waits on both views because each one is filled from a server reply.
        await(() -> a.dayLabel7.getText().length() > 0 && a.pointsValue.getText().length() > 0);
        // Each label is "N天" and "+reward" on two lines: day 1 gives 10, day 7 gives 50.
        assertEquals("1天\n+10", a.dayLabel1.getText().toString());
        assertEquals("7天\n+50", a.dayLabel7.getText().toString());
        assertEquals("0", a.pointsValue.getText().toString());
        assertEquals(R.mipmap.star2, star(a, 0));
        assertEquals(View.VISIBLE, a.testTaskRow.getChildAt(0).getVisibility());

        // Sign in: the first day is counted and its reward can be claimed.
        a.helpButton.performClick();
        // helpButton starts the sign-in; the wait ends once signReceiveState is 1, which the
        // following lines show as the claim button "领取", day 0 starred and day 1 still unstarred.
        await(() -> a.signReceiveState == 1);
        assertEquals("领取", a.signButton.getText().toString());
        assertEquals(R.mipmap.icon_star_1, star(a, 0));
        assertEquals(R.mipmap.star2, star(a, 1));
        assertEquals(View.VISIBLE, a.testTaskRow.getChildAt(1).getVisibility());

        // The claim shows the gold of the sign-in day and of the day's sign-in task (10 + 10).
        Thread.sleep(300);
        a.signButton.performClick();
        // The claim shows signDone and stores sign_receive as true at once; only the points total
        // waits for the server.
        assertEquals(View.VISIBLE, a.signDone.getVisibility());
        assertTrue(a.preferences.getBoolean2("sign_receive"));
        // 0 + 10 for the sign-in day + 10 for the sign-in task = 20.
        await(() -> a.pointsValue.getText().toString().equals("20"));
    }

    @Test
    public void sharingOpensTheSheetAndTheShareRewardIsClaimedOnce() throws Exception {
        // The main screen keeps the share task's id from /api/getEverydayTask.
        GlobalState.shareTaskId = 3;
        // Set before the activity starts, so the share claim has a task id to send.
        DailyBenefitsActivity a = Robolectric.buildActivity(DailyBenefitsActivity.class).setup().get();
        await(() -> a.pointsValue.getText().length() > 0);

        a.shareButton.performClick();
        // Idling attaches the bottom sheet, tagged CustomBottomSheet, so its dialog exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialog sheet = (ShareDialog) a.getSupportFragmentManager().findFragmentByTag("CustomBottomSheet");
        sheet.getDialog().findViewById(R.id.share_wechat).performClick();
        // Choosing a share target sets shareState to 1 and turns the share button into "领取".
        assertEquals(1, a.shareState);
        assertEquals("领取", a.shareButton.getText().toString());

        // The second click claims the reward: shareDone shows at once and the points reach the
        // server's total of 20.
        a.shareButton.performClick();
        assertEquals(View.VISIBLE, a.shareDone.getVisibility());
        await(() -> a.pointsValue.getText().toString().equals("20"));
    }
}
