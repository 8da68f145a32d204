package compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Test helper: reads what a Compose screen shows from its semantics, as compose's test rule does. */
object ComposeScreens {
    /** The Compose root inside a window's views. */
    @JvmStatic
    fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Every text of the node and its children, in order. */
    @JvmStatic
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps the nearest clickable node whose own texts include the given one, as a user would. */
    @JvmStatic
    fun tap(node: SemanticsNode, text: String) {
        // Children are tried first, so the deepest match wins. A parent's texts include its
        // children's, so the parent would match too.
        fun clickableWith(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { clickableWith(it) }
            ?: node.takeIf { it.config.contains(SemanticsActions.OnClick) && texts(it).contains(text) }
        // Throws when no clickable node shows the text, which fails the test.
        clickableWith(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Compose's frame dispatcher is shared by the whole run: a test lets its pending frame run
     * before the looper is reset, or later screens never get a frame.
     */
    @JvmStatic
    fun drainFrame() {
        // Advances the main looper 100 ms so a frame already scheduled gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
