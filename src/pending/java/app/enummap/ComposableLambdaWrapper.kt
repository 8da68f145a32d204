/*
 * Adapts a two-argument call into a composable that renders one target's content, chosen by
 * variant. The boxed arguments are unpacked into a Composer and an Int. Variant 0 then draws the
 * activity's status bar, and any other variant draws the fragment's root view.
 */
package app.enummap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selberen.library_base.compose.BaseComposeActivity
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import kotlin.jvm.internal.Lambda

class ComposableLambdaWrapper(val target: Any, val variant: Int) :
    Lambda<Any?>(2), AdCallbacks.ComposeNodeHolder {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            // The second argument arrives boxed as a Number and is narrowed to the Int changed
            // flags.
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    fun invoke(composer: Composer, changed: Int) {
        if (this.variant != 0) {
            // Renders unless the changed flags masked with 11 equal 2 and the composer is
            // skipping. In that case the group is skipped with skipToGroupEnd.
            if ((changed and 11) != 2 || !composer.skipping) {
                // The trace start and end calls happen only while tracing is active, and the
                // content call runs the same either way.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -40678669,
                        changed,
                        -1,
                        "com.selberen.library_base.compose.BaseComposeFragment.initOnCreateView.<anonymous> (BaseComposeFragment.kt:18)"
                    )
                }
                (this.target as DailyTestChildFragment).ComposeRootView(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                    return
                }
                return
            }
            composer.skipToGroupEnd()
        } else if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    572555536,
                    changed,
                    -1,
                    "com.selberen.library_base.compose.BaseComposeActivity.initStatusBar.<anonymous> (BaseComposeActivity.kt:63)"
                )
            }
            (this.target as BaseComposeActivity).StatusBarView(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        } else {
            composer.skipToGroupEnd()
        }
    }
}
