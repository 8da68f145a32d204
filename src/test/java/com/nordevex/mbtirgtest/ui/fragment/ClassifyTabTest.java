/*
 * Adds ClassifyFragment to a bare FragmentActivity, with a local BackendServer and
 * GlobalState.favoriteList set to two banners. It then checks the three tabs and that selecting a
 * tab moves the content pager. It also checks that the banner pager moves on every three seconds
 * and wraps at the end. Banner timing runs through idleFor on the main looper, not real time.
 */
package com.nordevex.mbtirgtest.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.state.GlobalState;
import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordevex.mbtirgtest.model.MainBannerModel;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // The banner list the app parses from config 240 at start.
        GlobalState.favoriteList = new Gson().fromJson("[{\"image\":\"\",\"uri\":\"https://h5.example/b1\"},"
                + "{\"image\":\"\",\"uri\":\"https://h5.example/b2\"}]", new TypeToken<List<MainBannerModel>>() {}.getType());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void classifyShowsItsTabsAndTheBannerTurnsEveryThreeSeconds() {
        ClassifyFragment classify = new ClassifyFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist for the assertions.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, classify).commitNow();

        assertEquals(3, classify.tabLayout.getTabCount());
        assertEquals("精选", classify.tabLayout.getTabAt(0).getText().toString());
        assertEquals("情感", classify.tabLayout.getTabAt(2).getText().toString());
        classify.tabLayout.getTabAt(1).select();
        assertEquals(1, classify.contentPager.getCurrentItem());

        // Two pages because favoriteList was set to two entries in setUp.
        assertEquals(2, classify.bannerPager.getAdapter().getCount());
        assertEquals(0, classify.bannerPager.getCurrentItem());
        // After 3 s the banner goes from page 0 to 1; after 3 s more it wraps to 0, since (1 + 1)
        // mod 2 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, classify.bannerPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, classify.bannerPager.getCurrentItem());
        activity.finish();
    }
}
