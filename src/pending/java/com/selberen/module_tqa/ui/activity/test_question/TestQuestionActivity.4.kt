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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import compose.composeImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * This fill colour is painted over the grey or selected background of the tapped option while
     * the sweep runs.
     */
    var selectAnimColor = Color(0xFF8AABF2)

    @Composable
    fun TestViewScl90() {

        val viewModel = getViewModel()

        // 状态监听
        val questionList by viewModel.questionList.collectAsState()
        val curQuestionIdx by viewModel.curQuestionIdx.collectAsState()
        val selectAnswers by viewModel.selectAnswers.collectAsState()
        // Computed from the current index and the selections, so it changes the right button
        // between moving on and submitting.
        val isLast = viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)

        // Bails out before indexing, so questionList[0] below can never throw on an empty list or
        // an empty first part.
        if (questionList.isEmpty() || questionList[0].isEmpty()){
            return
        }

        // 动画索引
        val curSelectAnswerAnimIdx by viewModel.curSelectAnswerAnimIdx.collectAsState()
        // Together with curSelectAnswerAnimIdx, this limits the sweep to the option that was
        // tapped on the question now shown.
        val curSelectQuestionIdx by viewModel.curSelectQuestionIdx.collectAsState()
        val curSelectAnswerAnimIsFinished by viewModel.isSelectAnswerAnim.collectAsState()
        // Progress runs from 0 to 1 over 200 ms once the select-answer flag turns true, and snaps
        // back toward 0 when it clears. When the animation settles, the listener reports the
        // answer index being animated so the view model can finish the selection.
        val curPb = animateFloatAsState(
            targetValue = if (curSelectAnswerAnimIsFinished) 1f else 0f,
            animationSpec = tween(durationMillis = 200),
            finishedListener = {
                viewModel.onSelectAnswerAnimFinished(curSelectAnswerAnimIdx)
            }
        )

        val totalQuestionCount = viewModel.totalQuestionCount
        // With no questions counted, nothing is drawn, so the "n / total" label and the progress
        // bar never get a zero total.
        if(totalQuestionCount == 0){
            return
        }

        // Maps the flat question index to a two-element array. Element 0 picks the part in
        // questionList and element 1 picks the question within that part.
        val partIdxInDoubleList = viewModel.getPartIdxInDoubleList(curQuestionIdx)
        val questionPart = questionList[partIdxInDoubleList[0]]
        val curQuestionBean = questionPart[partIdxInDoubleList[1]]

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start //对齐
        ) {
            //标题
            Text(
                text = "综合心理健康评估(SCL-90)评测",
                modifier = Modifier
                    .padding(start = 0.dp, top = 24.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                color = Color(0xFF007769),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Box(
                modifier = Modifier
                    .padding(start = 10.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(450.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // FillBounds stretches the background image to exactly the 450 dp box, ignoring
                // its aspect ratio.
                composeImage(
                    resId = R.mipmap.bg_jiance,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.Start //对齐
                )
                {
                    Row(
                        modifier = Modifier
                            .padding(top = 26.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // curQuestionIdx is zero-based, so one is added for display. For example,
                        // index 0 of 90 shows "1 / 90".
                        Text(
                            text = (curQuestionIdx + 1).toString(),
                            modifier = Modifier.padding(start = 18.dp),
                            color = Color(0xFF007769),
                            fontSize = 14.sp
                        )

                        Text(
                            text = " / $totalQuestionCount",
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        )

                        // Uses the same one-based position as the label, so the first question
                        // already shows one step of progress.
                        CurAnswerProgressBarView(
                            progressWidth = 12,
                            progressHeight = 250,
                            strokeWidth = 8,
                            fillColor = Color(0xFFECECEC),
                            trackColor = Color(0xFF00C0A9),
                            current = curQuestionIdx + 1,
                            total = totalQuestionCount
                        )
                    }
                    Text(
                        text = curQuestionBean.question,
                        modifier = Modifier
                            .padding(start = 25.dp, top = 26.dp, end = 25.dp, bottom = 22.dp)
                            .fillMaxWidth(),
                        color = Color(0xFF333333),
                        fontSize = (18).sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                    // Each option is matched by its position in answers. That same index is passed
                    // to isIndexSelected, to the animation check and to selectProblems.
                    curQuestionBean.answers.forEachIndexed { indexOfAnswer, answerItem ->
                        val isSelect = isIndexSelected(
                            selectAnswers,
                            curQuestionIdx,
                            indexOfAnswer
                        )//是否选中
                        val textColor = if (isSelect) {
                            Color(0xFF00A08D)
                        } else {
                            Color(0xFF333333)
                        }
                        val bgColor = if (isSelect) {
                            Color(0xFFC5FAF4)
                        } else {
                            Color(0xFFECECEC)
                        }

                        // Padding comes before clip and background, so the rounded fill, the sweep
                        // and the click area all sit inside the 25 dp side insets and the 12 dp
                        // gap below. The sweep is drawn after the background and under the answer
                        // text.
                        Box(
                            modifier = with(Modifier) {
                                padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 12.dp)
                                    .fillMaxWidth().then(clip(RoundedCornerShape(5.dp)).background(bgColor))
                                    .drawBehind {
                                        //绘制动画
                                        if (curSelectQuestionIdx == curQuestionIdx &&
                                            curSelectAnswerAnimIdx == indexOfAnswer
                                        ) {
                                            // The sweep width is the row width times the progress.
                                            // For example, a 300 px row at progress 0.5 paints 150
                                            // px from the left edge.
                                            drawRect(
                                                color = selectAnimColor,
                                                size = Size(size.width * curPb.value, size.height)
                                            )
                                        }
                                    }.then(
                                        clickable {
                                            //点选
                                            viewModel.selectProblems(curQuestionIdx, indexOfAnswer)
                                        }
                                    )
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = answerItem,
                                modifier = Modifier
                                    .padding(horizontal = 10.dp, vertical = 10.dp),
                                color = textColor,
                                fontSize = (14).sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                Box(
                    modifier = Modifier
                        .size(width = 152.dp, height = 44.dp)
                        .border(1.dp, Color(0xFF00A08D), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .clickable {
                            viewModel.nextQuestion(SlideDir.NEXT)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "上一题",
                        color = Color(0xFF00A08D),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(width = 152.dp, height = 44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF00A08D))
                        .clickable {
                            // On the last question this submits the collected answers instead of
                            // advancing.
                            if (isLast) {
                                viewModel.submitAnswers()
                            } else {
                                viewModel.nextQuestion(SlideDir.PRE)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (isLast) getCompleteButtonText() else "下一题",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

            }

            Text(
                text = "综合心理健康评估(SCL-90)评测须知",
                modifier = Modifier
                    .padding(start = 24.dp, top = 19.dp, end = 0.dp, bottom = 0.dp),
                color = Color(0xFF333333),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "1、一定要根据最近一间约自我感受来同答题目\n2、虽然没有时问限制，但应及可能地争取以较快的汪度光成\n3、请不要透漏，务必同等每一个问题。",
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
                color = Color(0xFF666666),
                fontSize = 10.sp,
                lineHeight = 19.sp
            )
        }
    }


}
