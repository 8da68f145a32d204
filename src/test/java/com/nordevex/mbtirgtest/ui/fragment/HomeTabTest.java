/*
 * Hosts TestRollFragment and ClassifyListFragment in bare FragmentActivity instances after
 * TestBackend.startWithConfig has logged in and run SplashActivity up to its consent dialog, so
 * the config lists are loaded. The lists are filled from server replies, so awaitList idles the
 * main looper until an adapter is set. It then lays the list out at a fixed size so that bound
 * rows exist. The tests check list contents and that taps copy or open page URLs on the server.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.TestBackend;

import com.nordevex.mbtirgtest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // startWithConfig stores the device token and applies the config items as SplashActivity
        // does at start.
        context = RuntimeEnvironment.getApplication();
        // The device token the app gets at start (SplashActivity), and the config lists it parses.
        server = TestBackend.startWithConfig(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commitNow attaches the fragment at once, so its views are ready when host returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Idles the main looper until the list shows the server's reply. */
    private static RecyclerView awaitList(RecyclerView list) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s, before the assertion gives up.
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(list.getAdapter());
        // RecyclerView binds rows only during a layout pass, so without measure and layout
        // findViewHolderForAdapterPosition would find no row.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void homeShowsHotTestsFromTheServerAndOpensThePages() throws Exception {
        TestRollFragment home = new TestRollFragment();
        // Tapping the first hot image copies the page URL, the server base plus /page/test/simple,
        // to the clipboard.
        FragmentActivity activity = host(home);
        home.hotImageOne.performClick();
        assertEquals(server.baseUrl() + "/page/test/simple", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView list = null;
        // The hot-test list lives inside viewPager as a child fragment that is created only after
        // the pager is laid out, so each round idles and lays out again, up to 100 rounds, until a
        // HotTestListFragment appears.
        for (int i = 0; i < 100 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home.viewPager.measure(1000, 2000);
            home.viewPager.layout(0, 0, 1000, 2000);
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof HotTestListFragment) list = ((HotTestListFragment) f).recyclerView;
            }
        }
        awaitList(list);
        // The server gives two hot tests; the first is titled "MBTI简版测试" with 9.9 in tv_num.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("MBTI简版测试", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9.9", ((TextView) row.itemView.findViewById(R.id.tv_num)).getText().toString());
        // Tapping a row starts an activity whose data is that test's page URL on the server.
        row.itemView.findViewById(R.id.fl_container).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/page/test/simple", opened.getDataString());
        activity.finish();
    }

    @Test
    public void classifyListKeepsTheTestsOfItsTab() throws Exception {
        // With argument 4, the server gives one test, tagged "情感".
        ClassifyListFragment emotion = ClassifyListFragment.newInstance(4);
        host(emotion);
        RecyclerView list = awaitList(emotion.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("情感", ((TextView) row.itemView.findViewById(R.id.tv_tag)).getText().toString());
        // The row opens the page of test 102 on the server.
        row.itemView.findViewById(R.id.fl_container).performClick();
        assertEquals(server.baseUrl() + "/page/test/102",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
