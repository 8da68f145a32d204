/*
 * Draws the progress fill behind one answer option inside a Compose DrawScope. All four states are
 * read on each draw. The bar appears only when state2 equals this option's code and state1 equals
 * state. Its width is the drawing area's width times state3.
 */
package app.testquestion.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import kotlin.jvm.internal.Lambda

class ProgressBackgroundDrawer(
    val activity: TestQuestionActivity,
    val code: Int,
    val state: State<Int>,
    val state1: State<Int>,
    val state2: State<Int>,
    val state3: State<Float>
) : Lambda<Unit>(1), (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val bgWidth = drawScope.size.width
        val currentIndex = state.value
        val selectedIndex = state1.value
        val optionIndex = state2.value
        val progress = state3.value
        // Only the matching option fills its background with the progress
        val barWidth = when (optionIndex == code && selectedIndex == currentIndex) {
            true -> {
                // Example: with a 300 px wide background and progress 0.4, the bar is 120 px wide.
                bgWidth * progress
            }
            false -> {
                0f
            }
        }

        // A zero width, from a non-matching option or zero progress, skips drawRect entirely.
        when (barWidth != 0f) {
            // The fill starts at the top-left corner, spans the full height and grows to the right
            // as progress rises.
            true ->
                drawScope.drawRect(
                    color = Color(0xFFC5FAF4),
                    topLeft = Offset.Zero,
                    size = Size(barWidth, drawScope.size.height)
                )
            false -> {}
        }
    }
}
