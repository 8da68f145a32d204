package com.selberen.module_tqa.ui.activity.test_question

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordevex.mbtirgtest.AdCallback
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R
import CyveNia.AdCache
import app.advert.AdvertState
import app.bean.TqaArgumentBean
import widget.composeImage
import app.testquestion.callbacks.ActivityActionLambda

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    /**
     * Plain fields rather than Compose state, so they must be set in observeViewModel before the
     * first composition reads them; a later change does not trigger recomposition on its own.
     */
    var cardColor = Color(0xFF8AABF2)
    var negativeButtonColor = Color(0xFF8AABF2)
    var accentColor3 = Color(0xFF8AABF2)
    var accentColor2 = Color(0xFF8AABF2)
    var borderColor = Color(0xFF8AABF2)
    var correctColor = Color(0xFF8AABF2)
    var highlightColor = Color(0xFF8AABF2)
    var cardBackgroundColor = Color(0xFF8AABF2)
    var normalEndColor = Color(0xFF8AABF2)
    var dividerColor = Color(0xFF8AABF2)
    var accentColor = Color(0xFF8AABF2)

    @Composable
    fun ViewScl90() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            composeImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(269.dp),
                R.drawable.ic_test_bg_item
            )
            // The column lies over the 269 dp background image and scrolls on its own, so the
            // header and questions move while the image stays fixed behind them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                androidHeaderBarView("综合心理健康评估", false)
                TestViewScl90()
            }
        }
    }

    override fun observeViewModel(bundle: Bundle?) {
        super.observeViewModel(bundle)
        // The extra is cast straight to TqaArgumentBean, so any other Serializable under
        // "tqa_arguments" throws ClassCastException; with no extra, the view model keeps its
        // defaults and the colours keep 0xFF8AABF2.
        intent?.getSerializableExtra("tqa_arguments")?.let { appBean ->
            val testArgsBean = appBean as TqaArgumentBean
            viewModel.mode = testArgsBean.mode
            viewModel.version = testArgsBean.version
            viewModel.recordId = testArgsBean.recordId
            viewModel.record = testArgsBean.record
            viewModel.testSpendGold = testArgsBean.spendGold
            viewModel.testSpendId = testArgsBean.spendId
            viewModel.testSpendMoney = testArgsBean.spendMoney
            viewModel.testSpendFirstMoney = testArgsBean.spendFirstMoney
            viewModel.title = testArgsBean.title
            viewModel.payPersonCount = testArgsBean.payPersonCount
            // Mode 5 asks the view model to clear its record before the palette is chosen; this is
            // the only mode that does so here.
            if (viewModel.mode == 5) viewModel.set_clear_record(true)
            // Each branch sets all eleven colours together so none keeps a value from the
            // defaults; modes outside 1 to 6 keep 0xFF8AABF2 for every colour.
            when (viewModel.mode) {
                1, 2, 4 -> {
                    cardColor = Color(0xFF8AABF2)
                    negativeButtonColor = Color(0xFF7F83F7)
                    accentColor3 = Color(0xFF7AA0F5)
                    accentColor2 = Color(0xFF7AA0F5)
                    borderColor = Color(0xFF7F83F7)
                    correctColor = Color(0xFF7FA5F4)
                    highlightColor = Color(0xFF7FA5F4)
                    cardBackgroundColor = Color(0xFFD6D7E0)
                    normalEndColor = Color(0xFFD6D7E0)
                    dividerColor = Color(0xFF4B4848)
                    accentColor = Color(0xFF4B4848)
                }

                3 -> {
                    cardColor = Color(0xFF47802C)
                    negativeButtonColor = Color(0xFF66894E)
                    accentColor3 = Color(0xFF47802C)
                    accentColor2 = Color(0xFF5E8744)
                    borderColor = Color(0xFF57843D)
                    correctColor = Color(0xFF66894E)
                    highlightColor = Color(0xFF47802C)
                    cardBackgroundColor = Color(0xFFD6D7E0)
                    normalEndColor = Color(0xFFD6D7E0)
                    dividerColor = Color(0xFF4B4848)
                    accentColor = Color(0xFF4B4848)
                }

                5 -> {
                    cardColor = Color(0xFFCF3F3F)
                    negativeButtonColor = Color(0xFF8AABF2)
                    accentColor3 = Color(0xFF8AABF2)
                    accentColor2 = Color(0xFFCF3F3F)
                    borderColor = Color(0xFFCF3F3F)
                    correctColor = Color(0xFFCF3F3F)
                    highlightColor = Color(0xFFCF3F3F)
                    cardBackgroundColor = Color(0xFFD6D7E0)
                    normalEndColor = Color(0xFFD6D7E0)
                    dividerColor = Color(0xFF4B4848)
                    accentColor = Color(0xFF4B4848)
                }

                6 -> {
                    cardColor = Color(0xFF00A08D)
                    negativeButtonColor = Color(0xFF00A08D)
                    accentColor3 = Color(0xFF00A08D)
                    accentColor2 = Color(0xFF00A08D)
                    borderColor = Color(0xFF00A08D)
                    correctColor = Color(0xFF00A08D)
                    highlightColor = Color(0xFF00A08D)
                    cardBackgroundColor = Color(0xFFD6D7E0)
                    normalEndColor = Color(0xFFD6D7E0)
                    dividerColor = Color(0xFF4B4848)
                    accentColor = Color(0xFF4B4848)
                }
            }
        }
    }

    /**
     * Only mode 5 does anything; every other mode returns without loading results or an advert.
     */
    fun loadTestResultOrAd() {
        when (viewModel.mode) {
            5 -> {
                // With no result yet, both the daily result for the version and the daily list are
                // fetched; once a result exists, the advert is loaded instead.
                if (!hasTypeResult()) {
                    viewModel.getDailyTestResultByVersion()
                    viewModel.getDailyTestList()
                } else {
                    AdCache.advertLoader.loadAdvert(
                        this,
                        4,
                        AdvertState.advertInfo,
                        null,
                        AdCallback(
                            this,
                            1,
                        )
                    )
                }
            }
        }
    }

    override fun onReady() {
        // The lambda is built with code 10, which the view model passes back when it calls into
        // this activity.
        viewModel.getData(ActivityActionLambda(this, 10))
    }

    @Composable
    fun CurAnswerProgressView(currentAnswered: Int) {
        // A zero total draws nothing, which also avoids a progress bar with a zero denominator.
        val totalCount = viewModel.getTotalQuestionCount()
        if (totalCount == 0)
            return

        // 标记是否为日常题
        val isDailyQuestion = viewModel.mode == 5

        // 根据题目类型设置不同的样式
        val textTopPadding = if (isDailyQuestion) 30.dp else 110.dp
        // Daily questions get a smaller top offset and centred content; other modes leave room
        // above and align to the start.
        val horizontalArrangement = if (isDailyQuestion) Arrangement.Center else Arrangement.Start

        // The shown number is one-based: with currentAnswered 4 and a total of 90 it reads "5/90",
        // and the bar gets answered 5 of total 90.
        Row(
            modifier = Modifier
                .padding(start = 36.dp, top = textTopPadding, end = 36.dp)
                .fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 问题序号数字
            Text(
                text = "${currentAnswered + 1}",
                color = cardColor,
                fontSize = 18.sp,
            )

            // 分隔符和总数
            Text(
                text = "/$totalCount",
                color = Color(0xFF313030),
                fontSize = 14.sp,
            )

            // 使用自定义的进度条组件
            CurAnswerProgressBarView(
                width = 12,
                height = 180,
                strokeWidth = 8,
                backgroundColor = Color(0xFFD5D7D8),
                progressColor = cardColor,
                answered = currentAnswered + 1,
                total = totalCount
            )
        }
    }
}
