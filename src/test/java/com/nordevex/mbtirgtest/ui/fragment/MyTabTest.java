/*
 * Drives MyFragment inside a bare FragmentActivity against a BackendServer started with config,
 * and checks that the user fetched from the server fills the title and phone label and that four
 * rows each trigger their own action. setUp starts the server before each test and tearDown stops
 * it afterwards. Clicks are checked in order through the shadow activity's queue of started
 * intents. The redeem-code sheet is then filled, submitted and expected to close, followed by a
 * success toast.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import static backend.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import backend.TestBackend;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.mbtirgtest.R;
import com.nordevex.mbtirgtest.splash.PrivacyWebActivity;
import com.nordevex.mbtirgtest.ui.activity.AboutMyActivity;
import com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity;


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
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = TestBackend.startWithConfig(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheUserFromTheServerOpensAboutDailyBenefitsTheAgreementAndSendsTheRedeemCode() throws Exception {
        MyFragment my = new MyFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the await below
        // starts polling them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();

        // The user arrives asynchronously from the server, so the test polls until the title shows
        // the expected name before reading the phone label.
        await(() -> my.titleText.getText().toString().equals("用户1"));
        assertEquals("0", my.phoneLabel.getText().toString());

        // getNextStartedActivity pops the next intent from the shadow's queue, so each click is
        // checked against the one intent it started, in click order.
        my.menuRow3.performClick();
        assertEquals(AboutMyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        my.badgeOne.performClick();
        assertEquals(DailyBenefitsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        my.menuRow5.performClick();
        // The agreement intent is replayed into a real PrivacyWebActivity so the title its web
        // fragment shows for that intent can be read.
        PrivacyWebActivity agreement = Robolectric.buildActivity(PrivacyWebActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", agreement.webFragment.titleView.getText().toString());

        my.fourthRow.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_code)).setText(" WELCOME ");
        sheet.findViewById(R.id.btn_submit).performClick();
        // The sheet is already closed right after the click, while the success toast comes later
        // and has to be polled for.
        assertTrue(!sheet.isShowing());
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
    }
}
