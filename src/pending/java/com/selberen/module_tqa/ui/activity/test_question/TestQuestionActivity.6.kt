package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity

/**
 * ARouter opens this screen by this path string, so renaming it breaks every caller that navigates
 * here.
 */
@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * 当前答题进度条
     */
    @Composable
    fun CurAnswerProgressBarView(
        paddingStart: Int,
        width: Int,
        height: Int,
        backgroundColor: Color,
        progressColor: Color,
        progress: Int,
        total: Int
    ) {
        // Fraction of the track to fill: 3 of 10 answered gives 0.3, so a 200 dp track fills 60
        // dp. Total must be non-zero; zero gives NaN or infinity, and progress above total
        // overflows the track.
        val progressWidth = progress.toFloat() / total
        Box(
            modifier = Modifier
                .padding(
                    start = paddingStart.dp
                )
                .size(width = width.dp, height = height.dp)
                .clip(shape = RoundedCornerShape(size = (height / 2).dp))
                .background(color = backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The fill starts at the track's top-start, so it grows left to right. Its corners use
            // height / 2 like the track, which makes both ends round pills; with integer division
            // an odd height rounds down.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width = (width * progressWidth).dp)
                    .clip(shape = RoundedCornerShape(size = (height / 2).dp))
                    .background(color = progressColor)
            )
        }
    }
}
