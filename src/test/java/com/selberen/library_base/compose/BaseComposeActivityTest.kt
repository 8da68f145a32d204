package com.selberen.library_base.compose

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.loadstate.ObservableCreator
import com.selberen.library_base.mvvm.base.BaseViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseComposeActivityTest {

    class Repo : ObservableCreator()

    class PageViewModel(app: Application) : BaseViewModel<Repo>(app)

    class PageActivity : BaseComposeMvvmActivity<PageViewModel>() {
        var shownError: Throwable? = null

        @Composable
        override fun ComposeRootView() {
            Text("page body")
        }

        override fun onErrorState(e: Throwable) {
            shownError = e
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsItsComposeRootViewAndPassesPageStatesToItsHooks() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = findRoot(activity.window.decorView)!!
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).contains("page body"))

        val error = IllegalStateException("boom")
        activity.viewModel.onLoadError(error)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(error, activity.shownError)
        assertEquals(true, activity.viewModel.isInit)
        // Compose's frame dispatcher is shared by the whole run: let its pending frame run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
