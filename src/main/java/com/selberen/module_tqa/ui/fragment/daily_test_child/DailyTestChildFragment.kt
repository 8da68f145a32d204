/*
 * Shows a scrolling list of daily test cards in Compose and opens the chosen test when a card is
 * tapped. The fragment copies a position argument into its view model and asks the view model to
 * load the list. It then observes the view model's list flow, so the LazyColumn redraws when data
 * arrives. Each entry becomes a TestItemView card, and a tap on it calls onClickTestQuestion with
 * that entry's id, version and title.
 */
package com.selberen.module_tqa.ui.fragment.daily_test_child

import android.os.Bundle
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selberen.library_base.compose.BaseComposeMvvmFragment
import com.selberen.module_tqa.R
import app.compose.ComposeAsyncImage
import app.compose.ComposeImage
import app.testquestion.callbacks.TestQuestionRunnable

class DailyTestChildFragment(
) : BaseComposeMvvmFragment<DailyTestChildViewModel>() {

    override fun isDataLoadEnabled(): Boolean {
        return true
    }

    override fun readArguments(bundle: Bundle?) {
        // Bundle.getInt returns 0 when the key is absent, and the elvis operator also yields 0
        // when the fragment has no arguments at all.
        viewModel.position = arguments?.getInt("position") ?: 0
    }

    /**
     * This only starts the fetch. The list reaches the UI later through dailyTestList, not through
     * a return value.
     */
    override fun onInitData() {
        viewModel.loadDailyTestList()
    }

    @Composable
    override fun ComposeRootView() {
        // collectAsState subscribes to the StateFlow and recomposes on every new list. Before the
        // load finishes, the value is the initial empty list, so no rows are drawn.
        val dailyTestList by viewModel.dailyTestList.collectAsState()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.common_white_ff274b81)),
        ) {
            // Each DailyTestInfo maps to one card. The id is passed as the position and version_id
            // is turned into a string. imageRes is always set here, so the local drawable is shown
            // and imageUrl is never used.
            items(dailyTestList) { dailyTestItem ->
                TestItemView(
                    position = dailyTestItem.id,
                    version = dailyTestItem.version_id.toString(),
                    isFree = dailyTestItem.is_free,
                    imageRes = R.drawable.module_tqa_ic_daily_test_item,
                    imageUrl = null,
                    title = dailyTestItem.ejab_test_name,
                    desc = dailyTestItem.remark
                )
            }
        }
    }

    /** 点击测评卡片：打开对应的测评 */
    fun onClickTestQuestion(position: Int, version: String, title: String) {
        // The runnable is built with this fragment, the card's id, version and title plus a
        // constant 1, then invoked right away.
        TestQuestionRunnable(this, position, version, title, 1).invoke()
    }

    /**
     * Draws one white card of fixed height. The image and two lines of text sit on the left, and a
     * free label or diamond badge sits above a go-test pill in the bottom-right corner. Both
     * children share one Box, so the badge column is laid over the Row's area rather than placed
     * beside it.
     */
    @Composable
    fun TestItemView(
        position: Int,
        version: String,
        isFree: Boolean,
        @DrawableRes
        imageRes: Int? = null,
        imageUrl: String? = null,
        title: String,
        desc: String,
    ) {
        // The modifier order matters here. The padding comes before clip, background and
        // clickable, so the 20dp side margins and the 10dp gap below stay outside the white
        // rounded area and do not respond to taps.
        Box(
            modifier = Modifier.Companion
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp)
                .fillMaxWidth()
                .height(86.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .clickable {
                    onClickTestQuestion(position, version, title)
                },
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // 图片和文本
            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Companion.Top,
            ) {
                // A drawable resource takes priority over a URL. The async image is used only when
                // imageRes is null, and a null URL is replaced by an empty string.
                if (null != imageRes) {
                    ComposeImage(
                        Modifier
                            .padding(start = 10.dp, top = 7.dp)
                            .size(width = 78.dp, height = 72.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        imageRes
                    )
                } else {
                    ComposeAsyncImage(
                        Modifier
                            .padding(start = 10.dp, top = 7.dp)
                            .size(width = 78.dp, height = 72.dp)
                            .clip(RoundedCornerShape(10.dp)),
                        imageUrl ?: ""
                    )
                }

                Column(
                    modifier = Modifier.Companion
                        .padding(start = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    // The title is held to one line and ends with an ellipsis when too long.
                    Text(
                        text = title,
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color(0xFF121212),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis, maxLines = 1
                    )
                    // The description has no line limit, so it wraps freely within the space the
                    // 86dp card height leaves.
                    Text(
                        text = desc,
                        modifier = Modifier.padding(top = 12.dp),
                        color = Color(0xFF787676),
                        fontSize = 10.sp,
                        lineHeight = 15.sp
                    )
                }
            }

            // 免费or钻石 + 去测试
            Column(
                modifier = Modifier.Companion
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Free tests show a red text label with 4dp below it. Paid ones show the diamond
                // image with 15dp below it instead.
                if (isFree) {
                    Text(
                        text = "免费",
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = Color(0xFFF4656C),
                        fontSize = 12.sp
                    )
                } else {
                    ComposeImage(
                        Modifier
                            .padding(bottom = 15.dp)
                            .size(width = 50.dp, height = 25.dp),
                        R.drawable.module_tqa_ic_daily_test_diamond
                    )
                }
                // This pill is only decorative. Taps are handled by the clickable on the outer
                // card, not by the pill itself.
                Box(
                    Modifier
                        .size(width = 58.dp, height = 20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF4656C)),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    Text(
                        "去测试",
                        color = Color(0xFFFFFFFF),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }

}
