package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import widget.ResourceImage

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * All five colors start at the same value; each one is read separately by the button styling
     * below.
     */
    var accentColor = Color(0xFF8AABF2)
    var negativeButtonColor = Color(0xFF8AABF2)
    var accentColor2 = Color(0xFF8AABF2)
    var accentColor3 = Color(0xFF8AABF2)
    var borderColor = Color(0xFF8AABF2)

    // 点击下一题 检查答案 拿出info
    private fun onNextClicked(answerCompleted: Boolean) {
        // Nothing is checked or navigated until every answer is in; the previous-question tap
        // passes false here, so it never submits.
        if (!answerCompleted) {
            return
        }
        // The two info values fall back to empty strings, so checkAnswer always gets non-null
        // arguments; a failed check resets progress instead of keeping partial answers.
        viewModel.checkAnswer(
                mbti = info1 ?: "",
                info1 = info1 ?: "",
                info2 = info2 ?: "",
                mode = mode,
                onAnswerError = {
                    viewModel.resetTestProgress()
                },
                onComplete = {
                    if (info1 == null || info2 == null) {
                        // A null info after a completed check is not an error shown to the user;
                        // progress is reset so the test restarts.
                        handleInfoNullProgress()
                    } else {
                        when (mode) {
                            // Only modes 1 and 2 lead to the user info screen; both info values
                            // were null-checked just above, so the !! cannot throw here.
                            1, 2 -> navigateToUserInfo(info1!!, info2!!, birth)
                            else -> toast("暂未支持测试")
                        }
                    }
                }
        )
    }

    private fun handleInfoNullProgress() {
        viewModel.resetTestProgress()
    }

    @Composable
    fun NextAndPreBtnView() {
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        val answerCompleted = viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // The state flows are collected before this check, so the button row subscribes and
        // recomposes once the question list arrives.
        if (questionList.isEmpty()) return
        Row(
                modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
        ) {
            Box(
                    modifier = Modifier
                            .size(144.dp, 40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .border(
                                    width = 0.5.dp,
                                    color = borderColor,
                                    shape = RoundedCornerShape(10.dp)
                            )
                            .background(Color.White)
                            .clickable {
                                // The previous button reuses selectAnswer with an index one below
                                // the current question, so on the first question it passes -1.
                                selectAnswer(curQuestionIdx - 1)
                            },
                    contentAlignment = Alignment.Center
            ) {
                Text(
                        text = "上一题",
                        color = accentColor2,
                        fontSize = 12.sp,
                )
            }
            Box(
                    modifier = Modifier
                            .padding(start = 18.dp)
                            .size(144.dp, 40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                    brush = Brush.verticalGradient(
                                            colors = listOf(
                                                    negativeButtonColor,
                                                    accentColor3
                                            )
                                    )
                            )
                            .clickable(
                                    onClick = { onNextClicked(answerCompleted) },
                            ),
                    contentAlignment = Alignment.Center
            ) {
                // Completion is computed once per recomposition from the collected index and
                // answers, and the same value drives both this label and the click handler.
                val buttonText = if (answerCompleted) resultOrProfileLabel() else "下一题"
                Text(
                        text = buttonText,
                        color = Color.White,
                        fontSize = 12.sp,
                )
            }
        }
    }

    // 为当前题选择答案, index 为选项下标
    fun selectAnswer(index: Int) {
        val intValue = viewModel.curQuestionIdx.value
        viewModel.onSelectAnswer(
                questionIdx = intValue,
                selectIdx = index,
                onReportMbti = { onNextClicked(false) },
                onCountDownTimeChange = { _ -> },
        )
    }

    fun resultOrProfileLabel(): String {
        // Kept in step with the mode check in onNextClicked, where modes 1 and 2 navigate to the
        // user info screen.
        return if (viewModel.mode == 1 || viewModel.mode == 2) "完善信息" else "查看结果"
    }

    @Composable
    fun ViewDaily() {
        // Before the live data emits, the question view is shown.
        val checkTestResult by viewModel.checkTestResultState.observeAsState(false)
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            ResourceImage(Modifier.fillMaxSize(), 2131624113)
            Column(
                    modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                androidHeaderBarView("测试", false, 0)
                // The result view replaces the question view inside the same scrolling column,
                // under the shared header bar.
                if (checkTestResult) showDailyResult() else TestViewDaily()
            }
        }
    }
}
