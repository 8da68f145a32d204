package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import java.time.Duration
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
        // Compose's frame dispatcher is shared by the whole run: let its pending frame run before
        // the looper is reset, or later screens never get a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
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
