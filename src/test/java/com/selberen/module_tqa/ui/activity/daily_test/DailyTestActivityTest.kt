/*
 * Starts DailyTestActivity against a BackendServer published through api.base.url and checks its
 * pager tab titles. It then waits for the server's tests to show in the Compose list, taps one
 * card and checks the intro screen that the tap starts. The activity controller is kept so the
 * test can pause, stop and destroy the activity before draining compose frames at the end.
 */
package com.selberen.module_tqa.ui.activity.daily_test

import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import backend.BackendServer
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import java.time.Duration
import compose.ComposeScreens.drainFrame
import compose.ComposeScreens.findRoot
import compose.ComposeScreens.tap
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
class DailyTestActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Published after the server starts, so the screen built in the test uses this server's
        // URL.
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun tabsShowTheServersDailyTestsAndACardOpensItsIntro() {
        val controller = Robolectric.buildActivity(DailyTestActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.binding.viewPager
        // The three tab titles are checked right after setup, before any server reply is awaited.
        assertEquals(listOf("全部", "情感", "自我"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        var shown = emptyList<String>()
        // Up to 200 rounds of 50 ms of looper time plus a 50 ms sleep; the loop stops once the
        // second test's title appears, or the containsAll check below fails and lists the texts
        // seen.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Nothing draws under Robolectric, so the list is measured and laid out here, as compose's test rule does.
            val root = findRoot(activity.window.decorView)
            // findRoot can return null before the compose view is attached, hence the safe calls
            // and the orEmpty fallback.
            root?.measureAndLayoutForTest()
            shown = root?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
            if (shown.contains("你的恋爱依恋类型")) break
            Thread.sleep(50)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("你是哪种社交电池", "测一测你的社交能量", "免费", "你的恋爱依恋类型", "去测试")))
        // Tapping the card's title node starts the intro, and its intent carries the version and
        // title extras read below.
        tap(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, "你的恋爱依恋类型")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DailyTestTipActivity::class.java.name, opened.component!!.className)
        assertEquals(listOf("102", "你的恋爱依恋类型"), listOf(opened.getStringExtra("version"), opened.getStringExtra("title")))
        // The activity goes through pause, stop and destroy before drainFrame, so no compose frame
        // work is left pending after the test.
        controller.pause().stop().destroy()
        drainFrame()
    }
}
