/*
 * Drives AdCache.advertLoader.loadAdvert under Robolectric and checks which reporter callbacks
 * arrive, and in what order, by logging each one as a string in calls. setUp sends RxJava
 * computation timers to the TestScheduler clock and main-thread work to trampoline, so a timeout
 * fires only when a test moves clock on. It also sets the AdvertState ids, turns ads on and clears
 * both cached splash ads before each test. Every load idles the main looper, so posted callbacks
 * have run before the assertions look at calls.
 */
package CyveNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.selberen.library_business.bean.advert.AdvertInfoBean.CodeIdsBean.CodeInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.advert.AdvertState;
import app.util.AppSettings;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Loads through the shared loader, as the splash, main and test-question screens make them. */
@RunWith(RobolectricTestRunner.class)
public class AdvertLoaderTest {

    /**
     * Virtual time: delayed work scheduled on the computation scheduler runs only inside
     * advanceTimeBy, which lets the timeout test step through its two 3-second windows one at a
     * time.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * The tests compare the whole list with List.of, so a missing event, an extra event or a wrong
     * order all fail.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each callback logs its verb and platform type; a failure also logs its message, so a test
     * can match the full text, e.g. "failed 1 load advert timeout".
     */
    private final AdEventReporter reporter = new AdEventReporter() {
        @Override
        public void onShow(int type) {
            calls.add("show " + type);
        }

        @Override
        public void onAdLoaded(int type, int cover, View view) {
            calls.add("loaded " + type);
        }

        @Override
        public void onAdFailed(int type, int code, String codeId, String message) {
            calls.add("failed " + type + " " + message);
        }

        @Override
        public void onClose(int type) {
            calls.add("close " + type);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // Every computation scheduler the loader asks for becomes clock, so its timers never run
        // on real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // trampoline runs main-thread work at once on the calling thread, so observeOn-style hops
        // finish before load returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AdvertState.appId = "5001";
        AdvertState.appKey = "1101";
        AdvertState.channel = "90001";
        AppSettings.adEnabled = true;
        // Tests assert that these are null or non-null, so a splash ad cached by an earlier test
        // would falsify them.
        AdCache.csjSplashAd = null;
        AdCache.gdtSplashAd = null;
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Puts back the default schedulers so later test classes are not left on clock.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds the splash AdvertInfoBean with a first platform type and a fallback type; in these
     * tests type 1 goes with the first id list, 2 with the second and 3 with the third, and the
     * other arguments are the same fixed values every time.
     */
    private static AdvertInfoBean splash(int type, int fallback, List<CodeInfoBean> csj, List<CodeInfoBean> gdt,
                                         List<CodeInfoBean> ks) {
        return new AdvertInfoBean(type, -1, fallback, -1, 3, false, Collections.emptyList(),
                new AdvertInfoBean.CodeIdsBean(csj, gdt, ks));
    }

    /**
     * One slot per list; the true and 0f arguments are the same for every slot here.
     */
    private static List<CodeInfoBean> ids(String id) {
        return Collections.singletonList(new CodeInfoBean(id, true, 0f));
    }

    private void load(AdvertInfoBean info) {
        load(1, info);
    }

    /**
     * The one-argument overload passes cover type 1; the tests pass 5 for the interstitial and 4
     * for the reward video.
     */
    private void load(int coverType, AdvertInfoBean info) {
        AdCache.advertLoader.loadAdvert(activity, coverType, info, null, reporter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPlatformServesTheSplashWhichClosesWhenSkipped() {
        // Type 1 with fallback 2: the slot on platform 1 answers, so show 1 then loaded 1 are
        // reported and platform 2 is never tried.
        load(splash(1, 2, ids("887001"), ids("7001"), Collections.emptyList()));
        assertEquals(List.of("show 1", "loaded 1"), calls);

        FrameLayout container = new FrameLayout(activity);
        // Showing adds the ad view as the container's first child; clicking it reports close 1.
        AdCache.csjSplashAd.showSplashView(container);
        container.getChildAt(0).performClick();
        assertEquals("close 1", calls.get(calls.size() - 1));
        assertNull(AdCache.gdtSplashAd);
    }

    @Test
    public void noFillOnTheFirstPlatformFallsBackToTheNext() {
        // The unknown slot gets no fill on platform 1; the loader moves on to fallback 2 and
        // reports only loaded 2, with no failed event for platform 1.
        load(splash(1, 2, ids("no-such-slot"), ids("7001"), Collections.emptyList()));
        assertEquals(List.of("loaded 2"), calls);
        assertNotNull(AdCache.gdtSplashAd);

        FrameLayout container = new FrameLayout(activity);
        // Here show 2 comes only when the ad is put on screen, after loaded 2.
        AdCache.gdtSplashAd.showAd(container);
        assertEquals(List.of("loaded 2", "show 2"), calls);
    }

    @Test
    public void unansweredPlatformTimesOutAfterItsFallbackDoesToo() {
        // The ks SDK was never started, so it has no load manager and nothing answers.
        load(splash(3, 3, ids("887001"), Collections.emptyList(), ids("90001001")));
        // At 3 s nothing is reported, because the fallback gets a window of its own; only at 6 s
        // does one failure arrive, reported with type 1 although both type and fallback are 3.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertTrue(calls.toString(), calls.isEmpty());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(List.of("failed 1 load advert timeout"), calls);
    }

    @Test
    public void switchedOffAdsFailAtOnceWithoutLoading() {
        // With ads turned off, the loader reports failure with type 0 and never creates a splash
        // ad.
        AppSettings.adEnabled = false;
        load(splash(1, 2, ids("887001"), ids("7001"), Collections.emptyList()));
        assertEquals(List.of("failed 0 advert is dis enable"), calls);
        assertNull(AdCache.csjSplashAd);
    }

    @Test
    public void interstitialPlaysAndCloses() {
        // Cover type 5 on platform 1: the ad loads and closes within one idle, with no show event.
        load(5, splash(1, 0, ids("887002"), Collections.emptyList(), Collections.emptyList()));
        assertEquals(List.of("loaded 1", "close 1"), calls);
    }

    @Test
    public void rewardVideoShowsRewardsAndCloses() {
        // Cover type 4 on platform 2 reports show, loaded and close within one idle.
        load(4, splash(2, 0, Collections.emptyList(), ids("7002"), Collections.emptyList()));
        assertEquals(List.of("show 2", "loaded 2", "close 2"), calls);
    }
}
