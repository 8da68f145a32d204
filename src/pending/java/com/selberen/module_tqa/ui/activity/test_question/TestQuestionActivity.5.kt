package com.selberen.module_tqa.ui.activity.test_question

import composeui.composeImage
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {
    /**
     * All six colours start with the same value. They are vars so they can be reassigned before
     * composition, which changes how selected and unselected options look.
     */
    var correctColor = Color(0xFF8AABF2)
    var highlightColor = Color(0xFF8AABF2)
    var cardBackgroundColor = Color(0xFF8AABF2)
    var normalEndColor = Color(0xFF8AABF2)
    var dividerColor = Color(0xFF8AABF2)
    var accentColor = Color(0xFF8AABF2)

    @Composable
    fun QuestionView() {
        val questionList = getViewModel().getQuestionList().collectAsState()
        val curSelect = getViewModel().getSelectAnswers().collectAsState()
        val curSelectQuesIdx = getViewModel().getCurQuestionIdx().collectAsState()
        // This guard keeps the indexing below from failing before questions load. It checks that
        // the list has at least one part and that the first part is not empty.
        if (!questionList.value.isEmpty() && !questionList.value[0].isEmpty()) {
            // The animated option, its question and the animation flag come from the ViewModel.
            // The ViewModel decides when the animation starts and when it resets.
            val curAnimSelect = getViewModel().curSelectAnswerAnimIdx.collectAsState()
            val curSelectQuestion = getViewModel().curSelectQuestionIdx.collectAsState()
            val showAnim = getViewModel().isSelectAnswerAnim.collectAsState()
            // 选项点击动画
            val itemTextAlpha = animateFloatAsState(
                targetValue = if (showAnim.value) 1f else 0f,
                animationSpec = tween(200),
                finishedListener = {
                    getViewModel().onSelectAnswerAnimEnd(curAnimSelect.value)
                }
            )

            val mode = getViewModel().getMode()
            // This maps the flat question index to a pair: [part index, index inside that part].
            var partIdxList = getViewModel().getPartIdxInDoubleList(curSelectQuesIdx.value)
            val questionBean = questionList.value[partIdxList[0]][partIdxList[1]]

            var singlePartQuesCount: Int
            var partName = ""
            // Modes 1 and 3 count questions per part. Every other mode counts against the whole
            // test, so partName stays empty there.
            if (mode == 1 || mode == 3) {//分组模式
                // The per-part count array and the part names are indexed by the same part index.
                singlePartQuesCount = getViewModel().getPartPerCountArr()[partIdxList[0]]
                partName = getViewModel().getPartsName()[partIdxList[0]]
            } else {
                singlePartQuesCount = getViewModel().getTotalQuestionCount()
            }

            // The horizontal inset depends on the mode: 4dp for mode 3, 2dp for mode 5 and 12dp
            // otherwise. Box height follows the same split.
            val blocksRowPadding = if (mode == 3) 4 else if (mode == 5) 2 else 12
            val blocksBoxHeight = if (mode == 3) 452.dp else if (mode == 5) 456.dp else 492.dp
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // Each mode gets a different heading. Modes 2 and 1 also get the part progress
                // bar, and any other mode gets no heading.
                when(mode){
                    2 -> {
                        Text(text = "MBTI 93题专业版测试", fontSize = 18.sp, color = Color(0xFF313030), modifier = Modifier.padding(horizontal = 0.dp,vertical = 20.dp))
                        answerPartProgressView()
                    }
                    1 -> {
                        Text(text = "MBTI 28题专业版测试", fontSize = 18.sp, color = Color(0xFF313030), modifier = Modifier.padding(horizontal = 0.dp,vertical = 20.dp))
                        answerPartProgressView()
                    }
                    3 -> {
                        Row(modifier = Modifier.padding(horizontal = 18.dp, vertical = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top)
                        {
                            // Part numbers are shown 1-based against the total number of parts,
                            // for example "第2/4组".
                            Text(text = "第${partIdxList[0].plus(1)}/${getViewModel().getPartPerCountArr().size}组：", fontSize = 16.sp, color = Color(0xFF4D4D4F))
                            Text(text = "【${getViewModel().getPartsName()[partIdxList[0]]}】", fontSize = 16.sp, color = Color(0xFFDA4242))
                            Text(text = "体质测试", fontSize = 16.sp, color = Color(0xFF4D4D4F))
                        }
                    }
                    5 -> {
                        Text(text = "请根据你的真实感受回答以下问题", fontSize = 16.sp, color = Color(0xFF4D4D4F), modifier = Modifier.padding(horizontal = 0.dp,vertical = 30.dp))
                    }
                    else -> {

                    }
                }
                Box(modifier = Modifier
                    .padding(
                        start = blocksRowPadding.dp,
                        top = 10.dp,
                        end = blocksRowPadding.dp,
                        bottom = 0.dp
                    )
                    .fillMaxWidth()
                    .height(blocksBoxHeight),
                    contentAlignment = Alignment.TopStart)
                {
                    // The background image depends on the mode. Modes other than 3 and 5 fall back
                    // to the MBTI background.
                    val imgSrcId = when(mode){
                        3 -> R.drawable.test_question_health_bg
                        5 -> R.drawable.test_question_meditation_bg
                        else -> R.drawable.test_question_mbti_bg
                    }
                    // The image is the first child of the Box, so the question column is drawn
                    // over it.
                    composeImage(Modifier.fillMaxSize(), imgSrcId)
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Mode 3 shows the position inside the current part. Other modes show
                        // progress across the whole test.
                        if (mode == 3) {
                            Text(text = "第${partIdxList[1].plus(1)}/${singlePartQuesCount}题",fontSize = 14.sp, color = Color(0xFF313030),
                                modifier = Modifier
                                    .padding(start = 40.dp, top = if (mode == 3) 22.dp else 85.dp)
                                    .fillMaxWidth(),
                                fontWeight = FontWeight.Bold)
                        } else {
                            showAnswerProgress(curSelectQuesIdx.value)
                        }
                        // The divider is inset 10dp more than the card. For example, in mode 3 it
                        // is inset 14dp on each side.
                        Divider(
                            modifier = Modifier.padding(
                                start = blocksRowPadding.plus(10).dp,
                                top = 16.dp,
                                end = blocksRowPadding.plus(10).dp,
                                bottom = 0.dp
                            ),
                            thickness = 1.dp,
                            color = Color(0xFFEAEAFA)
                        )
                        Text(text = questionBean.question,fontSize = 14.sp, color = Color(0xFF313030),
                            modifier = Modifier
                                .padding(start = 34.dp, top = 34.dp,end = 34.dp,bottom = 0.dp)
                                .fillMaxWidth(),
                            fontWeight = FontWeight.Bold)
                        // The options column scrolls because the card has a fixed height, so long
                        // answer lists would otherwise be clipped.
                        Column(modifier = Modifier
                            .padding(
                                start = 14.dp, top = if (mode == 3) 22.dp else 45.dp,
                                end = 14.dp,
                                bottom = 15.dp
                            )
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally)
                        {
                            questionBean.answers.forEachIndexed { i, it ->
                                val selectAnswers = curSelect.value
                                val quesIdx = curSelectQuesIdx.value
                                // Read the animated value so the list recomposes while it animates
                                itemTextAlpha.value
                                val curSelectAlphaColor: Color
                                val backgroundBrush: Brush
                                // Whether an option counts as selected depends on the stored
                                // answers for this question index.
                                if (isIndexSelected(selectAnswers, quesIdx, i)) {
                                    curSelectAlphaColor = accentColor
                                    backgroundBrush = Brush.horizontalGradient(listOf(correctColor, highlightColor))
                                } else {
                                    curSelectAlphaColor = dividerColor
                                    backgroundBrush = Brush.horizontalGradient(listOf(cardBackgroundColor, normalEndColor))
                                }
                                Box(modifier = Modifier
                                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(backgroundBrush)
                                    .drawBehind {
                                        // Only the option being animated is drawn, and only while
                                        // it belongs to the question now on screen. Otherwise an
                                        // animation from a previous question would show up on the
                                        // same index of the next one.
                                        if (curAnimSelect.value == i && curSelectQuestion.value == curSelectQuesIdx.value) {
                                            // The rectangle grows from the centre as the alpha
                                            // goes from 0 to 1. For example, with a width of 200
                                            // and an alpha of 0.5, xOffset is 50 and the width is
                                            // 100, so the rectangle spans 50 to 150.
                                            val yOffset = (size.height / 2) * (1 - itemTextAlpha.value)
                                            val xOffset = (size.width / 2) * (1 - itemTextAlpha.value)
                                            // The alpha also sets the fill opacity, so the
                                            // highlight fades in while it grows.
                                            drawRoundRect(color = highlightColor.copy(alpha = itemTextAlpha.value), topLeft = Offset(xOffset, yOffset), size = Size(width = size.width * itemTextAlpha.value, height = size.height * itemTextAlpha.value), cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()))
                                        }
                                    }
                                    .clickable {
                                        // Ignore clicks while the selection animation is running
                                        if (itemTextAlpha.value == 0f) {
                                            // The question index is read at click time, so the
                                            // answer goes to whichever question is currently
                                            // shown.
                                            getViewModel().onAnswerSelect(curSelectQuesIdx.value, i)
                                        }
                                    },
                                    contentAlignment = Alignment.CenterStart){
                                    Text(
                                        text = it,
                                        fontSize = 13.sp,
                                        color = curSelectAlphaColor,
                                        modifier = Modifier
                                            .padding(horizontal = 10.dp, vertical = 10.dp),
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
