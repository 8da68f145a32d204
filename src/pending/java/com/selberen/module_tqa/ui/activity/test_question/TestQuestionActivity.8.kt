package com.selberen.module_tqa.ui.activity.test_question

import android.graphics.Paint
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.CZIkPAy_2
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import app.compose.composeImage

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    var cardColor = Color(0xFF8AABF2)
    var accentColor = Color(0xFF8AABF2)

    @Composable
    fun AnswerPartProgressView(){

        val partPerCountArr = viewModel.partPerCountArr
        val partsName = viewModel.partsName

        // Labels are indexed alongside the counts, so a size mismatch would index past one of the
        // lists. The empty check also keeps partSize - 1 from going negative.
        if (partPerCountArr.isEmpty() || partPerCountArr.size != partsName.size || partsName[0] == null){
            return
        }

        val partSize = partPerCountArr.size

        // Half of the first and last label widths, so the line runs between the centers of the end labels
        val startText = partsName[0]
        val startTextSize = CZIkPAy_2.GysxU(12f)
        // Measuring an empty label is skipped and gives a zero inset, so the line reaches that
        // edge of the padded box.
        val startTextWidth = if (startText.isEmpty()) {
            0f
        } else {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = startTextSize
            paint.isFakeBoldText = false
            paint.measureText(startText)
        }
        // The measured width is halved so the connecting line starts under the center of the first
        // label, where that label's column centers its icon.
        val startLeftMarginPx = CZIkPAy_2.tfL(startTextWidth) / 2f

        val endText = partsName[partSize - 1]
        val endTextSize = CZIkPAy_2.GysxU(12f)
        val endTextWidth = if (endText.isEmpty()) {
            0f
        } else {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = endTextSize
            paint.isFakeBoldText = false
            paint.measureText(endText)
        }
        val endRightMarginPx = CZIkPAy_2.tfL(endTextWidth) / 2f

        val selectAnswerLength = viewModel.selectAnswerLength



        Box(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 0.dp,
                    bottom = 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .padding(start = startLeftMarginPx.dp, end = endRightMarginPx.dp, top = 8.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(cardColor)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){

                for (index in 0..<partSize){
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        // Cumulative question count through this part. With counts [4, 5, 3] and
                        // index 1 this is 9, and the part covers answers 5 to 9.
                        var partAllLength = 0
                        if (index >= 0){
                            for (i in 0..index){
                                partAllLength += partPerCountArr[i]
                            }
                        }
                        // Start of this part's answer range: the cumulative count before it. The
                        // first part always starts at 0.
                        val partOneLengthMin = if (index > 0){partAllLength - partPerCountArr[index]}else{0}

                        // Zero answers short-circuits to not started for every part, so the first
                        // part never shows in progress before any answer.
                        val flag = selectAnswerLength > 0
                        val imageId = if (flag){
                            // A part shows completed once the answer count reaches its cumulative
                            // end. With 9 answers, parts 0 and 1 both show completed.
                            if (selectAnswerLength >= partAllLength){
                                R.drawable.tqa_test_question_completed_icon
                            }else if (selectAnswerLength > partOneLengthMin && selectAnswerLength < partAllLength){
                                R.drawable.tqa_test_question_under_way_icon
                            }else{
                                R.drawable.tqa_test_question_not_yet_started_icon
                            }
                        } else {
                            R.drawable.tqa_test_question_not_yet_started_icon
                        }


                        composeImage(
                            modifier = Modifier.size(18.dp),
                            imageId
                        )

                        Text(
                            text = partsName[index],
                            color = Color(0xFF313030),
                            fontSize = 12.sp,
                            modifier = Modifier.padding(top = 5.dp)
                        )
                    }
                }
            }

        }

    }

    @Composable
    fun ExplainView(){
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "注意事项：",
                fontSize = 9.sp,
                color = Color(0xFF302E2E),
                modifier = Modifier
                    .padding(start = 15.dp)
                    .fillMaxWidth(),
            )

            Text(
                text = "[1]测评基于瑞士心理学家荣格(Car Jung)的《人格分类》理论:及美国心 理学家迈尔斯(lsabel Briggs Myers)与其母亲凯瑟琳·库克布里格斯(Katharine Cook Briggs)的实证研究，是国际十分流行的性格测试模型。\n" +
                        "[2]测评时间预计3-16分钟，请在心态平和及时间充足的情况下开始答题。\n" +
                        "[3]选项间无对错好坏之分，请选择与你实际做法相符的，而不是你认为怎样做是对的。",
                lineHeight = 16.sp,
                fontSize = 9.sp,
                color = Color(0xFF302E2E),
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 8.dp)
            )
        }



    }

    /**
     * Returning true consumes every key press here. handleInterceptedKey is called before any
     * default handling can run.
     */
    override fun interceptKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        handleInterceptedKey()
        return true
    }
}
