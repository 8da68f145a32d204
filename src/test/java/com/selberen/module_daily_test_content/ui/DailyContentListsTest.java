/*
 * Hosts DailyTestListFragment in a bare FragmentActivity against a BackendServer whose base URL is
 * published through the api.base.url system property, then reads the titles and counts shown in
 * the list's rows. showList waits until the RecyclerView has an adapter holding items, then forces
 * a measure and layout so that view holders exist for text() to read.
 */
package com.selberen.module_daily_test_content.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyContentListsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The server's URL is published before any screen is built in the test.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Hosts the page and idles the main looper until its list holds the server's rows. */
    private static RecyclerView showList(Fragment page) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.dtc_recycler_view);
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, idling the main looper
        // each round so replies posted there are delivered; it stops as soon as the adapter is set
        // and non-empty.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the adapter's presence is asserted here; a list that stays empty fails later, at
        // the caller's count check.
        assertNotNull(list.getAdapter());
        // Nothing draws under Robolectric, so without this measure and layout no view holders
        // exist and findViewHolderForAdapterPosition returns null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads only rows laid out by showList, which fit within the 2000-pixel-high bounds given
        // there.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyTestListShowsTheServersTests() throws Exception {
        RecyclerView list = showList(new DailyTestListFragment());
        // The server answers with two tests; row 0 shows the first one's title and its
        // tested-count text.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("你是哪种社交电池", text(list, 0, R.id.dtc_tv_title));
        assertEquals("3021人已测过", text(list, 0, R.id.dtc_tv_person_num));
    }
}
