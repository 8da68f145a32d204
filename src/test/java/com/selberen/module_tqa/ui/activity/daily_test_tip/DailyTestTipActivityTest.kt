package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import compose.ComposeScreens.drainFrame
import compose.ComposeScreens.findRoot
import compose.ComposeScreens.texts
import org.junit.After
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
        server = BackendServer.start()
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun tearDown() {
        drainFrame()
        server.stop()
    }

    @Test
    fun introShowsTheTestFromItsExtrasAndTheRelatedTestsFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyTestTipActivity::class.java)
            .putExtra("title", "你是哪种社交电池").putExtra("version", "daily1")
            .putExtra("test_count", 3021).putExtra("image", "")
        val activity = Robolectric.buildActivity(DailyTestTipActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            if (shown.contains("你的恋爱依恋类型")) break
            Thread.sleep(50)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("测试:你是哪种社交电池", "3021人已测过", "开始测试", "相关测试", "你的恋爱依恋类型")))
    }
}
