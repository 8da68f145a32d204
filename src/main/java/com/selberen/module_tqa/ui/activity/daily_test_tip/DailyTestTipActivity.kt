/*
 * Shows an intro screen for one daily test and lets the user start it. observeViewModel copies the
 * intent extras into the view model, onReady asks the view model for the recommendation list, and
 * ComposeRootView draws the screen. That screen is a fixed banner above a scrolling column holding
 * the title, the participant count, a cover image, the start button, a second ad and the
 * recommendations. Only the recommendation list is observed as state, while the other fields are
 * plain properties read during composition. Tapping the start button routes to the question screen
 * and passes the version, count and title in one argument bean.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import app.ad.TopViewManager
import app.bean.TqaArgumentBean
import app.compose.ComposeAsyncImage
import app.compose.ComposeImage
import app.dailytest.view.DailyTestRecommendView
import app.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R

/**
 * Registers this screen with ARouter under this path, so it can be opened by route string.
 */
@Route(path = "/tqa/DailyTestTipActivity")
class DailyTestTipActivity : BaseComposeMvvmActivity<DailyTestTipViewModel>() {

    /**
     * Reading recommendDailyTestList through collected State makes this recompose whenever the
     * list changes. Changes to title, testCount or image after composition cause no redraw,
     * because they are ordinary vars.
     */
    @Composable
    override fun ComposeRootView() {
        // 订阅状态，Compose 自动管理生命周期
        val dailyRecommendList = viewModel.recommendDailyTestList.collectAsState()

        // The background image comes first in the Box, so the Column declared after it paints on
        // top.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // 背景图片 - 直接使用 composeImage
            ComposeImage(
                modifier = Modifier.fillMaxSize(),
                resId = R.drawable.shape_translation_bg
            )

            // The banner ad sits in this outer Column ahead of the scrolling Column, so it stays
            // fixed at the top while the rest scrolls.
            Column(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {

                // 0. 广告
                AndroidView(
                    factory = { context ->
                        TopViewManager.getBannerAdView(context)
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                // Everything from the title down to the trailing spacer scrolls together under one
                // remembered scroll state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // 1. 测试博标题 - 纯 Compose Text
                    Box(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 25.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // If the launching intent had no title extra, viewModel.title is empty and
                        // only the prefix is shown.
                        Text(
                            text = "测试:${viewModel.title}",
                            color = Color(0xFFFFFFFF),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // 2. 参与测试人数 - 纯 Compose Text
                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 5.dp, end = 14.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 图标 -  composeImage
                        ComposeImage(
                            modifier = Modifier.size(14.dp),
                            resId = R.drawable.module_tqa_ic_daily_test_count
                        )
                        // 文字
                        Text(
                            text = "${viewModel.testCount}人已测过",
                            modifier = Modifier.padding(start = 4.dp),
                            color = Color(0xB3FFFFFF),
                            fontSize = 12.sp
                        )
                    }

                    // 3. 图片 - 直接使用 composeAsyncImage
                    ComposeAsyncImage(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                            .fillMaxWidth()
                            .height(186.dp)
                            .clip(RoundedCornerShape(7.dp)),
                        imageUrl = viewModel.image
                    )

                    // 4. 开始测试按钮 - 纯 Compose Box
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 47.dp,
                                top = 24.dp,
                                end = 47.dp,
                                bottom = 29.dp
                            )
                            .fillMaxWidth()
                            .height(48.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(Color(0xFFFFFFFF))
                            .clickable {
                                // 跳转测试
                                ARouter.getInstance()
                                    .build(RoutePath.Main.DailyTestQuestionActivity)
                                    .withSerializable("tqa_arguments", TqaArgumentBean(viewModel.version, viewModel.testCount, viewModel.title))
                                    .navigation()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Padding is applied before height, so the white rounded area is 48dp tall
                        // and the whole button slot takes 24 + 48 + 29 = 101dp, inset 47dp on each
                        // side. The click opens the question route with TqaArgumentBean(version,
                        // testCount, title) under the key tqa_arguments.
                        Text(
                            text = "开始测试",
                            color = Color(0xFF2C62F6),
                            fontSize = 15.sp
                        )
                    }

                    // 5, 广告
                    AndroidView(
                        factory = { context ->
                            TopViewManager.geTopViewEntity(
                                context,
                                TopViewManager.IndexPosition.TEST_PAGE
                            )
                        },
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 10.dp)
                            .fillMaxWidth()
                    )

                    // 6. 推荐列表 - 纯 Compose
                    DailyTestRecommendView(
                        list = dailyRecommendList.value,
                        block = {
                            finish()
                        }
                    )

                    // Adds 10dp below the recommendation list, whose block callback closes this
                    // activity with finish() when the list view calls it.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }

    /**
     * Copies the launch extras into the view model after the base setup. A missing string extra
     * becomes an empty string through orEmpty, and a missing test_count becomes 0.
     */
    override fun observeViewModel(savedInstanceState: Bundle?) {
        super.observeViewModel(savedInstanceState)
        // If there is no intent, all four assignments are skipped and the view model keeps its
        // defaults.
        intent?.apply {
            viewModel.title = getStringExtra("title").orEmpty()
            viewModel.version = getStringExtra("version").orEmpty()
            viewModel.testCount = this.getIntExtra("test_count", 0)
            viewModel.image = getStringExtra("image").orEmpty()
        }
    }

    /**
     * Starts the recommendation request, whose result arrives later through
     * recommendDailyTestList, which the UI already collects.
     */
    override fun onReady() {
        viewModel.getDailyTestList()
    }

    /**
     * Tells the base activity to use immersive mode.
     */
    override fun isImmersive() = true
}
