package com.selberen.module_tqa.ui.activity.test_question

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R

import ui.composeImage
import app.testquestion.callbacks.ActivityActionLambda
import app.testquestion.callbacks.ActivityFlagLambda
import app.testquestion.callbacks.DrawBehindHighlight
import app.testquestion.callbacks.ProgressUpdateAction
import app.testquestion.callbacks.SliderCompleteListener

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    // 强调色
    var accentColor = Color(0xFF8AABF2)

    @Composable
    fun TestViewDaily() {
        val questionList = viewModel.questionList.collectAsState()
        val curQuestionIdx = viewModel.curQuestionIdx.collectAsState()
        val selectAnswers = viewModel.selectAnswers.collectAsState()

        // This is computed before the empty-list return so the finish state is read on every
        // recomposition, including ones that draw nothing.
        val answerCompleted = viewModel.isAnswerCompleted(curQuestionIdx.value.toInt(), selectAnswers.value)

        // Nothing is drawn until the first inner list holds a question, so the indexing below
        // never runs against an empty list.
        if (questionList.value.isEmpty() || questionList.value[0].isEmpty()) {
            return
        }

        // These states are collected only after the empty-list check, so they are subscribed only
        // when there is a question to draw.
        val curSelectAnswerAnimIdx = viewModel.curSelectAnswerAnimIdx.collectAsState()
        val curSelectQuestionIdx = viewModel.curSelectQuestionIdx.collectAsState()
        // The animation target flips between 0 and 1 on this flag; each flip runs a 200 ms tween,
        // and its finished listener gets the current animated answer index.
        val isSelectAnswerAnim = viewModel.isSelectAnswerAnim.collectAsState().value

        // 选中动画参数
        val animState = animateFloatAsState(
            targetValue = if (isSelectAnswerAnim) 1f else 0f,
            animationSpec = tween(200),
            finishedListener = SliderCompleteListener(
                this@TestQuestionActivity,
                curSelectAnswerAnimIdx,
                1
            )
        )


        val questionCount = viewModel.totalQuestionCount
        // A zero count returns before indexing, since getPartIdxInDoubleList could not map any
        // index into an empty set of questions.
        if (questionCount == 0) return
        // The flat index is split into a pair of positions in the nested list: idxList[0] picks
        // the inner list and idxList[1] the question within it.
        val idxList = viewModel.getPartIdxInDoubleList(curQuestionIdx.value.toInt())
        val target = questionList.value[idxList[0]][idxList[1]]

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title sits above the card, and the card fills the rest of the column.
            dailyTestTitleView()
            //问题卡片
            Box(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 25.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(7.dp))
                    .background(Color(0x8CFFFFFF)),
                contentAlignment = Alignment.TopStart
            ) {
                //背景图
                composeImage(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    R.drawable.img_question_card_bg
                )
                // The content column is drawn after the background image, so it stacks on top of
                // it inside the Box.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //序号
                    Row(
                        modifier = Modifier.padding(top = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The index is zero-based, so the first question is shown as number 1.
                        Text(
                            text = "第${curQuestionIdx.value.toInt() + 1}题",
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color.White,
                            fontSize = 17.sp
                        )
                        // A thin 1 by 12 dp bar that separates the question number from the total
                        // count.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 0.dp)
                                .size(width = 1.dp, height = 12.dp)
                                .background(Color(0x99333333))
                        )
                        Text(
                            text = "共${questionCount}题",
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }

                    //问题
                    Text(
                        text = target.question,
                        modifier = Modifier
                            .padding(start = 11.dp, end = 11.dp, top = 25.dp, bottom = 25.dp)
                            .fillMaxWidth(),
                        color = Color(0xFFFFFFFF),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 30.sp
                    )

                    //选项
                    target.answers.forEachIndexed { idx, text ->
                        var textColor: Color
                        var backModifier: Modifier
                        // Selection is looked up by question index and option index, so the same
                        // option position on another question keeps its own highlight state.
                        if (isIndexSelected(
                                selectAnswers.value,
                                curQuestionIdx.value.toInt(),
                                idx
                            )
                        ) {
                            textColor = Color.White
                            backModifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0xFF2C62F6))
                        } else {
                            textColor = Color(0xFF333333)
                            backModifier = Modifier
                                .clip(RoundedCornerShape(5.dp))
                                .background(Color(0xFFECECEC))
                        }

                        // Padding comes before the background so the coloured area is inset from
                        // the card edges, and the bottom padding spaces one option from the next.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 14.dp)
                                .fillMaxWidth()
                                .then(backModifier)
                                .drawBehind(
                                    DrawBehindHighlight(
                                        this@TestQuestionActivity,
                                        idx,
                                        curQuestionIdx,
                                        curSelectQuestionIdx,
                                        curSelectAnswerAnimIdx,
                                        animState
                                    )
                                )
                                .clickable(
                                    onClick = ProgressUpdateAction(
                                        this@TestQuestionActivity,
                                        idx,
                                        curQuestionIdx,
                                        0
                                    )
                                ),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Text(
                                text = text,
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                                color = textColor,
                                fontSize = 13.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }

            //底部按钮
            Row(
                modifier = Modifier
                    .padding(top = 60.dp, bottom = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The border is drawn before the clip, so the outline uses its own rounded shape
                // and is not cut by the clip.
                Box(
                    modifier = Modifier
                        .size(width = 150.dp, height = 48.dp)
                        .border(1.dp, Color(0xFF2C62F6), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Transparent)
                        .clickable(onClick = ActivityActionLambda(this@TestQuestionActivity, 3)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "上一题",
                        color = Color(0xFF2C62F6),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The click handler gets answerCompleted as it was at this composition, so it is
                // rebuilt whenever that value changes.
                Box(
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .size(width = 150.dp, height = 48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF2C62F6))
                        .clickable(
                            onClick = ActivityFlagLambda(
                                this@TestQuestionActivity,
                                answerCompleted,
                                1
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (answerCompleted) {
                            // When every answer is done the same button shows the finish text
                            // instead of moving to the next question.
                            finishButtonText()
                        } else {
                            "下一题"
                        },
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
