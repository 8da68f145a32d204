/*
 * Checks that a minimal BaseComposeMvvmActivity subclass renders its ComposeRootView content and
 * forwards a view-model load error to its onErrorState hook. The nested Repo, PageViewModel and
 * PageActivity are the smallest types the generic base needs. The activity records the error it is
 * handed, so the test can compare identities. The main looper is idled after setup and after the
 * error so that posted work reaches the UI before each assertion.
 */
package com.selberen.library_base.compose

import android.app.Application
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.loadstate.ObservableCreator
import com.selberen.library_base.mvvm.base.BaseViewModel
import compose.ComposeScreens.drainFrame
import compose.ComposeScreens.findRoot
import compose.ComposeScreens.texts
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
        /**
         * Set only by onErrorState, so null means the hook was never reached.
         */
        var shownError: Throwable? = null

        @Composable
        override fun ComposeRootView() {
            Text("page body")
        }

        override fun onErrorState(e: Throwable) {
            shownError = e
        }
    }

    @Test
    fun showsItsComposeRootViewAndPassesPageStatesToItsHooks() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged semantics tree is searched so the Text's own node and its string are
        // visible.
        val root = findRoot(activity.window.decorView)!!
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).contains("page body"))

        val error = IllegalStateException("boom")
        // The same Throwable instance must reach the activity's hook, and isInit must end up true.
        activity.viewModel.onLoadError(error)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(error, activity.shownError)
        assertEquals(true, activity.viewModel.isInit)
        // Runs pending compose frame work before the test ends.
        drainFrame()
    }
}
