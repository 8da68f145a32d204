/*
 * Draws a highlight bar from the left edge behind content, reading four Compose State values each
 * time it draws. The bar appears only when the question index equals targetMode and the two mode
 * states hold the same number. Its width is the given ratio times the drawing width.
 */
package app.testquestion.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class DrawBehindHighlight(
    private val activity: TestQuestionActivity,
    private val targetMode: Int,
    private val modeState: State<*>,
    private val otherModeState: State<*>,
    private val questionState: State<*>,
    private val ratioState: State<*>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val currentMode = (modeState.value as Number).toInt()
        val state = (otherModeState.value as Number).toInt()
        val questionIndex = (questionState.value as Number).toInt()
        val highlightRatio = (ratioState.value as Number).toFloat()

        // Example: a width of 400 with a ratio of 0.25 gives a 100-pixel bar; a ratio of 0 gives
        // no bar.
        val highlightWidth = if (questionIndex == targetMode && state == currentMode) {
            drawScope.size.width * highlightRatio
        } else {
            0.0f
        }

        // When the width is zero, drawing is skipped.
        if (highlightWidth != 0.0f) {
            drawScope.drawRect(
                color = Color(4293519359L),
                topLeft = Offset.Zero,
                size = Size(highlightWidth, drawScope.size.height)
            )
        }
    }
}
