package com.selberen.module_tqa.ui.activity.test_question

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.composeImage
import app.dailytest.view.DailyTestRecommendContent
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    //主颜色
    val mainColor = Color(0xFF8AABF2)

    /**
     * Draws the daily test result: a title, a card with the result text and a retry button, an ad
     * slot, then the recommendations.
     */
    @Composable
    fun showDailyResult() {

        // collectAsState recomposes this function whenever either flow in the view model emits, so
        // the result text and recommendation list always show the latest values.
        val dailyTestResultValue = viewModel.dailyTestResultValue.collectAsState()
        val recommendDailyTestList = viewModel.recommendDailyTestList.collectAsState()

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                dailyTestTitleView()
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp, start = 14.dp, end = 14.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {
                    // The 40dp top padding leaves a strip of the outer Box above the white card,
                    // and the bottom-card image drawn after it in the same Box is centred
                    // horizontally and overlaps the card's top.
                    Box(
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = Color(0xE6FFFFFF))
                            .fillMaxSize(), contentAlignment = Alignment.TopStart
                    ) {
                        // Here background comes before clip, so the background is painted
                        // unclipped and only the content is clipped; the outer Box already clips
                        // to the same 10dp corners, so the result matches.
                        Box(
                            modifier = Modifier
                                .background(color = Color(0xE6FFFFFF))
                                .clip(RoundedCornerShape(10.dp))
                                .fillMaxSize(), contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(color = Color(0xE6FFFFFF))
                                    .clip(RoundedCornerShape(10.dp))
                                    .fillMaxWidth()
                                    .fillMaxHeight(), contentAlignment = Alignment.TopStart
                            ) {
                                // The 500dp image and the Column after it share one Box with
                                // TopStart alignment, so the text and button are layered over the
                                // picture rather than placed below it.
                                composeImage(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(500.dp),
                                    resId = app.R.mipmap.ic_daily_test_result_bg1
                                )
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Box(
                                        modifier = Modifier.padding(top = 100.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The 104x16dp bar and the title share a Center-aligned
                                        // Box; the title's 14dp bottom padding lifts the text so
                                        // the bar sits across its lower part.
                                        Box(
                                            modifier = Modifier
                                                .size(width = 104.dp, height = 16.dp)
                                                .background(Color(0xFF88C9FA)),
                                            contentAlignment = Alignment.BottomCenter
                                        ) {

                                        }
                                        Box(
                                            modifier = Modifier.padding(bottom = 14.dp),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            Text(
                                                text = "您的结果",
                                                color = Color(0xFF333333),
                                                fontSize = 20.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                    // Shows whatever string the view model holds; an empty value
                                    // leaves only the padding, 26dp above and 58dp below.
                                    Text(
                                        text = dailyTestResultValue.value,
                                        modifier = Modifier
                                            .padding(start = 10.dp, top = 26.dp, end = 10.dp, bottom = 58.dp)
                                            .fillMaxWidth(),
                                        color = Color(0xFF333333),
                                        fontSize = 15.sp,
                                        lineHeight = 22.sp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 24.dp, bottom = 29.dp)
                                            .size(width = 266.dp, height = 48.dp)
                                            .clip(RoundedCornerShape(7.dp))
                                            .background(Color(0xFF2C62F6))
                                            .clickable {
                                                // The reset is handled entirely by the view model;
                                                // this screen only redraws from the flows it
                                                // collects.
                                                viewModel.resetDailyTest()
                                            }, contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "重新测一测",
                                            color = Color.White,
                                            fontSize = 15.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Declared after the card inside the same Box, so it is drawn on top of the
                    // card.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        composeImage(
                            modifier = Modifier.size(125.dp),
                            resId = app.R.mipmap.ic_daily_bottom_card
                        )
                    }
                }
                // The factory runs once per AndroidView, so adContainerView is replaced by a new
                // FrameLayout only when this view is first created, not on every recomposition;
                // whatever fills it must use the current instance.
                AndroidView(factory = {
                    val linearLayout = LinearLayout(it)
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.apply {
                        // The FrameLayout is built with the activity as its context rather than
                        // the factory's context argument.
                        adContainerView = FrameLayout(this@TestQuestionActivity)
                        addView(adContainerView)
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 10.dp))
                //推荐
                DailyTestRecommendContent(
                    recommendDailyTestList.value
                ) {
                    // The clicked item from the recommendation list is passed straight to the view
                    // model.
                    viewModel.recommendClick(it)
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }

}
