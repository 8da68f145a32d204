/*
 * Opens DailyTestTipActivity with test extras against a BackendServer with config applied. It
 * checks that the intro shows the values from its extras and the related tests the server returns.
 * It then checks that the intro's feed ad slot is filled by the platform set in
 * AdvertState.adType. adContainers walks the view tree for the FrameLayouts that host Compose
 * AndroidViews, which is how the ad views are reached. tearDown drains compose frames before
 * stopping the server.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.advert.AdvertState
import backend.TestBackend
import com.qq.e.ads.nativ.NativeExpressADView
import com.selberen.library_business.bean.advert.AdvertInfoBean
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import compose.ComposeScreens.drainFrame
import compose.ComposeScreens.findRoot
import compose.ComposeScreens.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyTestTipActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Logs in and applies the config before each test, so the ad slots in AdvertState start
        // from that config.
        server = TestBackend.startWithConfig(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        drainFrame()
        server.stop()
    }

    @Test
    fun introShowsTheTestFromItsExtrasAndTheRelatedTestsFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyTestTipActivity::class.java)
            .putExtra("title", "你是哪种社交电池").putExtra("version", "101")
            .putExtra("test_count", 3021).putExtra("image", "")
        val activity = Robolectric.buildActivity(DailyTestTipActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        // Up to 200 rounds of a looper idle plus 50 ms; the loop ends once the related test's
        // title, which comes from the server, is shown.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            if (shown.contains("你的恋爱依恋类型")) break
            Thread.sleep(50)
        }
        // The test_count extra 3021 appears as the tested-count text, and the title extra appears
        // after the title prefix.
        assertTrue(shown.toString(), shown.containsAll(listOf("测试:你是哪种社交电池", "3021人已测过", "开始测试", "相关测试", "你的恋爱依恋类型")))
    }

    /** The ad containers the intro's AndroidViews hold, in their order on the page. */
    private fun adContainers(view: View): List<FrameLayout> =
        if (view.parent?.javaClass?.name?.contains("ViewFactoryHolder") == true) listOf(view as FrameLayout)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { adContainers(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun introShowsItsFeedAdFromPangleAndFromGdt() {
        // The intro's own slot on; the top banner and the My tab's feed slot off.
        AdvertState.bannerAd = AdvertInfoBean()
        // Both fields are replaced before the loop, so they stay the same for both platform
        // rounds.
        AdvertState.feedAd = AdvertInfoBean()
        for (platform in listOf(1, 2)) {
            // Config 220 names the platform asked first.
            AdvertState.adType = platform
            val intent = Intent(RuntimeEnvironment.getApplication(), DailyTestTipActivity::class.java)
                .putExtra("title", "你是哪种社交电池").putExtra("version", "101")
            val activity = Robolectric.buildActivity(DailyTestTipActivity::class.java, intent).setup().get()
            // Waits until exactly two ad containers exist and the second holds one child, the
            // loaded ad.
            TestBackend.await { adContainers(activity.window.decorView).let { it.size == 2 && it[1].childCount == 1 } }
            val ad = adContainers(activity.window.decorView)[1].getChildAt(0)
            // Platform 2 must give a NativeExpressADView and platform 1 any other view, so the
            // ad's class shows which platform answered.
            assertEquals(platform == 2, ad is NativeExpressADView)
            // The first container, the slot switched off, must stay empty.
            assertEquals(0, adContainers(activity.window.decorView)[0].childCount)
            // Finished before the next round, which builds a new activity for the other platform.
            activity.finish()
        }
    }
}
