/*
 * Draws a full-height highlight rectangle from the top-left corner behind content. Its width is
 * the draw width scaled by arg5. The four states are read inside the draw callback, so Compose
 * redraws when any of them changes.
 */
package app.testquestion.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

/**
 * drawBehind 回调：条件满足时按比例绘制高亮矩形。
 */
class DrawBehindLambda(
    private val activity: TestQuestionActivity,
    private val arg1: Int,
    private val arg2: State<Int>,
    private val arg3: State<Int>,
    private val arg4: State<Int>,
    private val arg5: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val _size = p1.size.width
        val _imgLoc = arg2.value
        val _totalCount = arg3.value
        val _normalCount = arg4.value
        val _alpha = arg5.value
        // 仅当两组下标都匹配时按比例绘制，否则宽度为 0
        val size: Float

        // Example: a width of 200 with an arg5 value of 0.25 gives a 50-pixel rectangle. This
        // happens only when arg4 equals arg1 and arg3 equals arg2.
        if (_normalCount == arg1 && _totalCount == _imgLoc) {
            size = _size * _alpha
        } else {
            size = 0f
        }
        // An arg5 value of 0 also lands here, so no rectangle is drawn.
        if (size != 0f) {
            p1.drawRect(activity.highlightColor, Offset.Zero, Size(size, p1.size.height))
        }
    }
}
