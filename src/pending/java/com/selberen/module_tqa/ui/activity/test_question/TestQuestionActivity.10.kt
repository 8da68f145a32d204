package com.selberen.module_tqa.ui.activity.test_question

import app.advert.AdvertState
import analytics.Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.alibaba.android.arouter.facade.annotation.Route
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R
import dialog.ConfirmDialog
import image.composeImage
import app.util.AppSettings
import app.testquestion.callbacks.HeaderBarFactory

@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {

    var accentColor = Color(0xFF8AABF2)
    var accentColor3 = Color(0xFF8AABF2)
    var negativeButtonColor = Color(0xFF8AABF2)

    override fun isEdgeToEdgeEnabled(): Boolean = true

    @Composable
    fun TestViewOther() {
        // Modes 3 and 5 draw a full-size image over a white background
        val backgroundModifier = when (viewModel.mode) {
            // Modes 3 and 5 get a plain white base because a full-size image is drawn over it;
            // other modes have no image and show the gradient instead.
            3, 5 -> {
                Modifier.background(Color.White)
            }

            else -> {
                Modifier.background(
                    brush = Brush.verticalGradient(
                        listOf(Color(0xFFE8E9FA), Color(0xFFFDFCF8))
                    )
                )
            }
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .then(backgroundModifier), contentAlignment = Alignment.TopStart) {
            // The image is drawn first inside the Box so the Column below stacks on top of it.
            if (viewModel.mode == 3) {
                composeImage(Modifier.fillMaxSize(), R.drawable.bg_test_one_img)
            } else if (viewModel.mode == 5) {
                composeImage(Modifier.fillMaxSize(), R.drawable.bg_test_more)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty title falls back to a mode-based default: mode 3 shows "体质测试", every
                // other mode the MBTI heading.
                AndroidHeaderBarView(
                    viewModel.title.takeIf { it.isNotEmpty() } ?: if (viewModel.mode == 3) "体质测试" else "MBTI职业性格测试",
                    true
                )
                // Only this inner Column scrolls, so the header bar above stays fixed while the
                // questions move.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    QuestionView()
                    TestContentView()
                    // The explanation block appears only in mode 2.
                    if (viewModel.mode == 2) {
                        explainView()
                    }
                }
            }
        }
    }

    fun hasTypeResult(): Boolean {
        // True only in mode 5 with ads enabled and a native ad whose type is non-zero; a zero type
        // counts as no result.
        return viewModel.mode == 5 && AppSettings.adEnabled && AdvertState.nativeAd.type != 0
    }

    override fun onStop() {
        super.onStop()
        // Logged on every stop, not only on exit, so leaving the app mid-test and returning sends
        // the event more than once.
        val selectIndex = viewModel.selectAnswerLength
        Analytics.onEvent(
            this, "test_select_answer_index", hashMapOf(
                "index" to
                        selectIndex,
                "mode" to when (viewModel.mode) {
                    2 -> "full"
                    1 -> "simple"
                    3 -> "physique"
                    else -> "simple"
                }
            )
        )
    }

    override fun onPostInit() {
        // The observer body is empty, so changes to this state trigger no UI reaction here.
        viewModel.checkTestResultState.observe(this) {
        }
    }

    // Modes 3 and 5 leave at once; the other tests ask for confirmation first
    fun confirmExit() {
        if (viewModel.mode == 3 || viewModel
                .mode == 5
        ) {
            // Modes 3 and 5 close without asking; every other mode goes through the dialog, whose
            // first callback finishes and whose second does nothing, so "继续测试" keeps the user on
            // the page.
            finish()
        } else {
            ConfirmDialog(
                    this,
                    "温馨提示",
                    "亲，您不想知道自己在MBTI中到底属于哪一独特的类型吗？继续测试，谜底即将揭晓",
                    "退出", "继续测试", null,
                    null, negativeButtonColor.toArgb(),
                    accentColor3.toArgb(), { finish() },
                    {}
                ).show()
        }
    }

    @Composable
    fun AndroidHeaderBarView(
        title: String, withBack: Boolean, background: Int = 0,
    ) {
        // The header is a classic view hosted in Compose; a background of 0 is passed through
        // unchanged to the factory.
        AndroidView(
            factory = HeaderBarFactory(
                title = title, background = background,
                withBack = withBack, activity = this
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    fun DailyTestTitleView() {
        val headerModifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
        Column(
            modifier = headerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val sidePadding = 14.dp
            Box(
                modifier = Modifier
                    .padding(
                        start = sidePadding,
                        top = 25.dp
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // White bold text is used here, so this title needs a dark or image backdrop
                // behind it to be readable.
                Text(
                    text = "测试:${viewModel.title}",
                    fontSize = 18.sp,
                    color = Color(0xFFFFFFFF),
                    fontWeight = FontWeight.Bold
                )
            }

            Row(modifier = Modifier
                .padding(
                    start = sidePadding,
                    end = sidePadding,
                    top = 5.dp
                )
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center, verticalAlignment =
            Alignment.CenterVertically) {
                // The icon reuses the 14.dp side padding as its size, so changing the padding also
                // resizes the icon.
                composeImage(modifier = Modifier.size(sidePadding), resId = R
                    .drawable.ic_passerby_human)

                Text(modifier = Modifier.padding(start = 4.dp), text =
                    "${viewModel.payPersonCount}人已测过", fontSize = 12.sp,
                    color = Color(0xB3FFFFFF))
            }
        }
    }
}
