/*
 * Runs a full-screen questionnaire in Compose, where the layout, the colors and what ends the test
 * all depend on the integer mode that observeViewModel copies from the launching intent into the
 * view model. ComposeRootView sends mode 5 to the daily test pages, mode 6 to the assessment page,
 * and every other mode to the shared question card with its previous and next buttons. Tapping an
 * option sets three view-model states: the animation flag, the animated answer index and the
 * animated question index. Each page then animates a float from 0 to 1 over 200 ms and highlights
 * the tapped row while it runs. On the assessment page, reaching 1 calls onProgressFinished, which
 * stores the answer through onSelectAnswer. The question list, the current index and the selected
 * answers live in the view model as Compose state, but the palette is held in plain activity
 * fields that must be set before composition reads them.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.advert.AdvertState
import app.analytics.Analytics
import dialog.ConfirmDialog
import app.compose.ComposeImage
import app.dailytest.view.DailyTestRecommendView
import CyveNia.AdCache
import app.bean.TqaArgumentBean
import app.dialog.BaseMessageDialog
import app.testquestion.callbacks.ActivityActionLambda
import app.testquestion.callbacks.ActivityFlagLambda
import app.testquestion.callbacks.DrawBehindHighlight
import app.testquestion.callbacks.HeaderBarFactory
import app.testquestion.callbacks.ProgressUpdateAction
import app.testquestion.callbacks.SliderCompleteListener
import app.util.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.DeviceUtils
import com.nordevex.mbtirgtest.AdCallback
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.R

/**
 * The route path lets other modules open this page by path. observeViewModel reads a
 * TqaArgumentBean from the "tqa_arguments" extra, so the launcher must put one there for the mode,
 * the title and the palette to be set.
 */
@Route(path = "/tqa/TestQuestionActivity")
class TestQuestionActivity :
    BaseComposeMvvmActivity<TestQuestionViewModel>() {

    var answerSheet: BaseMessageDialog? = null

    /** Holds the result page's advert; set when the page's ad container is created. */
    var adContainerView: FrameLayout? = null

    /**
     * These eleven palette fields drive the shared question card, its buttons and the part
     * progress line. Each one starts at the same blue, and observeViewModel reassigns all eleven
     * for modes 1 to 6, with modes 1, 2 and 4 sharing one set. They are plain fields, not Compose
     * state, so assigning a new value after the first composition does not by itself trigger a
     * redraw.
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

    /**
     * These helpers take the activity as an explicit parameter. The composables below call
     * resetSelectionState and isIndexSelected from inside click and draw lambdas.
     */
    companion object {
        // Ends the test through loadTestResultOrAd when refresh is true, and otherwise moves on
        // with onNextQuestion. This is the same split that the assessment page's right-hand button
        // makes on isLast.
        fun advanceOrRefresh(
            activity: TestQuestionActivity,
            refresh: Boolean
        ) {
            if (refresh) activity.loadTestResultOrAd()
            else activity.viewModel.onNextQuestion()
        }

        // Starts the answer-selection animation for the given question and answer
        // once the offset is no longer positive.
        fun resetSelectionState(
            activity: TestQuestionActivity,
            questionIndex: Int,
            answerIndex: Int,
            offset: Float
        ) {
            // QuestionView passes its current animation value only after checking that it is 0f,
            // and TestViewScl90 always passes the literal 0f. For both callers this guard
            // therefore lets the tap through.
            if (offset > 0f) return
            // Setting the flag switches each page's animateFloatAsState target from 0f to 1f. The
            // answer index and the question index together choose which option row draws the
            // growing highlight, so all three must be set for the animation to show on the tapped
            // row.
            activity.viewModel.isSelectAnswerAnim().value = true
            activity.viewModel.getCurSelectAnswerAnimIdx().value = answerIndex
            activity.viewModel.getCurSelectQuestionIdx().value = questionIndex
        }

        // Treats list as answers stored by flat question index, with -1 marking an unanswered
        // slot. The size check keeps a non-negative index in range, and the > -1 check stops an
        // answerIndex of -1 from matching an empty slot. Example: for list [2, -1], index 0 with
        // answerIndex 2 gives true, index 1 with answerIndex -1 gives false, and index 3 gives
        // false because size 2 is less than 4.
        fun isIndexSelected(list: List<Int>, index: Int, answerIndex: Int): Boolean {
            return list.size >= index + 1 && list[index] >
                -1 && list[index] == answerIndex
        }

        // Each of these returns the state's current value. Called during composition, the read
        // subscribes the calling composable to later changes of that state.
        fun readStringState(state: State<String>): String = state.value
        fun readListState(state: State<MutableList<Int>>): MutableList<Int> = state.value
        fun readBooleanState(state: State<Boolean>): Boolean = state.value
    }

    override fun isFullScreen(): Boolean = true

    // Picks the body to show by the view model's test mode.
    @Composable
    override fun ComposeRootView() {
        // mode is a plain view-model property, so this choice is made from the value
        // observeViewModel stored. Modes 1 to 4 and any value other than 5 or 6 end up in
        // testViewOther.
        when {
            viewModel.mode == 5 -> testViewModeFive()
            viewModel.mode == 6 -> showScl90Assessment()
            else -> testViewOther()
        }
    }

    override fun isEdgeToEdgeEnabled(): Boolean = true

    @Composable
    fun testViewOther() {
        // Modes 3 and 5 draw a full-size image over a white background
        val backgroundModifier = when (viewModel.mode) {
            3, 5 -> {
                Modifier.background(Color.White)
            }

            else -> {
                // Every mode other than 3 and 5 gets a light vertical gradient as the page
                // background, and no full-size image is drawn over it.
                Modifier.background(
                    brush = Brush.verticalGradient(
                        listOf(Color(0xFFE8E9FA), Color(0xFFFDFCF8))
                    )
                )
            }
        }
        // With TopStart alignment, the mode image and the content column share the same origin.
        // The image is declared first, so it sits behind the header and the card.
        Box(modifier = Modifier
            .fillMaxSize()
            .then(backgroundModifier), contentAlignment = Alignment.TopStart) {
            if (viewModel.mode == 3) {
                ComposeImage(Modifier.fillMaxSize(), R.drawable.bg_test_one_img)
            } else if (viewModel.mode == 5) {
                ComposeImage(Modifier.fillMaxSize(), R.drawable.bg_test_more)
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the title from the launch arguments when it is not empty. Otherwise mode 3
                // falls back to the physique-test title and every other mode to the
                // personality-test title. The true flag shows the back control in the header.
                androidHeaderBarView(
                    viewModel.title.takeIf { it.isNotEmpty() } ?: if (viewModel.mode == 3) "体质测试" else "MBTI职业性格测试",
                    true
                )
                // Only this inner column scrolls, so the header above it stays fixed while the
                // question card, the buttons and the notes move.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The question card comes first, then the navigation buttons. Only mode 2 adds
                    // the notes text below them.
                    QuestionView()
                    NextAndPreBtnView()
                    if (viewModel.mode == 2) {
                        explainView()
                    }
                }
            }
        }
    }

    /**
     * True only when the daily mode is active, ads are enabled in the app settings, and the cached
     * native ad reports a non-zero type. loadTestResultOrAd uses this to choose between fetching
     * the daily result directly and loading an advert.
     */
    fun hasTypeResult(): Boolean {
        return viewModel.mode == 5 && AppSettings.adEnabled && AdvertState.nativeAd.type != 0
    }

    override fun onStop() {
        super.onStop()
        // onStop runs every time the activity leaves the screen, not only when the user exits, so
        // one visit can send this event several times. The length is read at stop time, so it
        // reflects how many answers have been recorded so far.
        val selectIndex = viewModel.getSelectAnswerLength()
        // The mode label has cases only for 1, 2 and 3. Every other mode, including 4, 5 and 6, is
        // logged under the same label as mode 1.
        Analytics.logEvent(
            this, "test_select_answer_index", hashMapOf<String, Any>(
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
        viewModel.checkTestResultState.observe(this) {
        }
    }

    // Modes 3 and 5 leave at once; the other tests ask for confirmation first
    fun confirmExit() {
        if (viewModel.mode == 3 || viewModel
                .mode == 5
        ) {
            finish()
        } else {
            // Only modes other than 3 and 5 reach this branch. The first of the two trailing
            // lambdas finishes the activity, while the second has an empty body. The button colors
            // come from the mode palette and are converted to ARGB ints for the view-based dialog.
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
    fun androidHeaderBarView(
        title: String, withBack: Boolean, background: Int = 0,
    ) {
        // Embeds a view-based header bar in Compose. AndroidView calls the factory only when it
        // creates the view, and no update block is given, so a later change to the title or the
        // flag does not reach a header that already exists.
        AndroidView(
            factory = HeaderBarFactory(
                title = title, code = background,
                flag = withBack, activity = this
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Composable
    fun dailyTestTitleView() {
        // Builds the header for the daily test pages: a centered title prefixed with the test
        // label, then a row with an icon and the number of people who have taken the test. The
        // title and the count both come from the launch arguments.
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
                // The icon reuses sidePadding as its size, so it is a 14dp square.
                ComposeImage(modifier = Modifier.size(sidePadding), resId = R
                    .drawable.ic_passerby_human)

                Text(modifier = Modifier.padding(start = 4.dp), text =
                    "${viewModel.payPersonCount}人已测过", fontSize = 12.sp,
                    color = Color(0xB3FFFFFF))
            }
        }
    }

    @Composable
    fun showScl90Assessment() {
        // The 269dp banner image lies in the outer Box and not in the scrolling column. It
        // therefore stays in place while the header and the assessment content scroll over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            ComposeImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(269.dp),
                R.drawable.ic_test_bg_item
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Passing false hides the back control. The only ways off this page are the key
                // handler, which goes through confirmExit, and finishing from elsewhere.
                androidHeaderBarView("综合心理健康评估", false)
                TestViewScl90()
            }
        }
    }

    /**
     * super runs first, and then the launch arguments are copied into the view model. If the extra
     * is missing, nothing is copied and the palette keeps its default blue. If the extra holds
     * some other Serializable type, the cast throws a ClassCastException.
     */
    override fun observeViewModel(bundle: Bundle?) {
        super.observeViewModel(bundle)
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
            // Only mode 5 sets is_clear_record. Every other mode leaves the view model's value
            // unchanged.
            if (viewModel.mode == 5) viewModel.is_clear_record = true
            // Chooses the palette by mode. A mode without a branch here, such as 0 or 7, keeps the
            // defaults from the field declarations. cardBackgroundColor, normalEndColor,
            // dividerColor and accentColor get the same values in all four branches.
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
     * Only mode 5 has a branch. Without a usable native ad, it requests the daily result for the
     * current version and the recommendation list. With one, it loads the advert through the
     * shared loader, passing the cached native ad state and an AdCallback bound to this activity.
     */
    fun loadTestResultOrAd() {
        when (viewModel.mode) {
            5 -> {
                if (!hasTypeResult()) {
                    viewModel.getDailyTestResultByVersion()
                    viewModel.getDailyTestList()
                } else {
                    AdCache.advertLoader.loadAdvert(
                        this,
                        4,
                        AdvertState.nativeAd,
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

    /**
     * Runs when the option sweep has finished: stores the animated option as the answer of the
     * current question. The answer sheet shows when the last answer is picked again, and the sweep
     * flag is cleared once the record is saved.
     */
    /** Takes the ad container once it is attached and laid out. */
    fun onContainerReady(container: FrameLayout) {
        // This replaces whatever container the result page's AndroidView factory put in
        // adContainerView earlier.
        adContainerView = container
    }

    /**
     * The assessment page's animation listener calls this once the highlight reaches 1f. Going by
     * the named parameters used in selectAnswer, the action built with 8 is onAnswerCompleted and
     * the one built with 9 is block. The question index is read from state at this moment, not
     * when the tap happened.
     */
    fun onProgressFinished(answerIdx: Int) {
        viewModel.onSelectAnswer(
            viewModel.getCurQuestionIdx().value, answerIdx,
            ActivityActionLambda(this, 8), ActivityActionLambda(this, 9)
        )
    }

    override fun onReady() {
        // Starts loading the questions and hands getData the action object built with 10.
        viewModel.getData(ActivityActionLambda(this, 10))
    }

    @Composable
    fun showAnswerProgress(currentAnswered: Int) {
        // Returning early when there are no questions also keeps CurAnswerProgressBarView from
        // being asked to divide by a zero total.
        val totalCount = viewModel.totalQuestionCount
        if (totalCount == 0)
            return

        // 标记是否为日常题
        val isDailyQuestion = viewModel.mode == 5

        // 根据题目类型设置不同的样式
        val textTopPadding = if (isDailyQuestion) 30.dp else 110.dp
        // The daily mode centers the row with 30dp above it. Other modes align it to the start,
        // 110dp below the top of the card.
        val horizontalArrangement = if (isDailyQuestion) Arrangement.Center else Arrangement.Start

        // Example: with currentAnswered at 4 and totalCount at 28, the row reads 5/28 and the
        // 180dp track is filled to 180 * 5 / 28 ≈ 32.1dp in cardColor.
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
                paddingStart = 12,
                width = 180,
                height = 8,
                backgroundColor = Color(0xFFD5D7D8),
                progressColor = cardColor,
                progress = currentAnswered + 1,
                total = totalCount
            )
        }
    }

    //主颜色
    val mainColor = Color(0xFF8AABF2)

    @Composable
    fun showDailyResult() {

        // Reading these view model states recomposes this function whenever either changes, so
        // the result text and recommendation list always show the latest values.
        val dailyTestResultValue = viewModel.dailyTestResultValue
        val recommendDailyTestList = viewModel.getRecommendDailyTestList()

        // The result card is layered. The outer rounded box holds a translucent card pushed 40dp
        // down, which contains the background image and the result column. The bottom card image
        // is declared last, so it is drawn over the top edge of the translucent card.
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
                    Box(
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(color = Color(0xE6FFFFFF))
                            .fillMaxSize(), contentAlignment = Alignment.TopStart
                    ) {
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
                                ComposeImage(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(500.dp),
                                    resId = R.mipmap.ic_daily_test_result_bg1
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
                                        // The 104x16 tinted strip and the heading are both
                                        // centered in the same Box. The heading's 14dp bottom
                                        // padding lifts the text, so the strip sits under the
                                        // lower part of the words.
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
                                    // This shows the value read at the start of the function, so
                                    // the text changes whenever the view model posts a new daily
                                    // result string.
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
                                                // Only resets the daily test in the view model.
                                                // testViewModeFive shows the questions again only
                                                // when checkTestResultState turns false.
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
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        ComposeImage(
                            modifier = Modifier.size(125.dp),
                            resId = R.mipmap.ic_daily_bottom_card
                        )
                    }
                }
                // The factory runs when the view is created. Each run builds a vertical
                // LinearLayout and stores a new FrameLayout in adContainerView, replacing any
                // earlier reference, and that frame is the layout's only child.
                AndroidView(factory = {
                    val linearLayout = LinearLayout(it)
                    linearLayout.orientation = LinearLayout.VERTICAL
                    linearLayout.apply {
                        adContainerView = FrameLayout(this@TestQuestionActivity)
                        addView(adContainerView)
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 10.dp))
                //推荐
                DailyTestRecommendView(
                    recommendDailyTestList.value
                ) {
                    // The list opens the picked test itself; this page then closes, as the tip
                    // screen does.
                    finish()
                }
                // Leaves 10dp below the recommendation list so the last item does not touch the
                // bottom of the scroll area.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }

    var selectAnimColor = Color(0xFF8AABF2)

    @Composable
    fun TestViewScl90() {

        // Copies the activity's view model into a local val, so the lambdas below capture this one
        // reference.
        val viewModel = this.viewModel

        // 状态监听
        val questionList by viewModel.getQuestionList()
        val curQuestionIdx by viewModel.getCurQuestionIdx()
        val selectAnswers by viewModel.getSelectAnswers()
        // isLast comes from the delegated states, which are read before the empty-list check. It
        // decides both the label and the action of the right-hand button.
        val isLast = viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)

        // Stops before indexing [0] while the questions have not loaded yet. The checks on the
        // outer list and the first part are both needed because the list is nested.
        if (questionList.isEmpty() || questionList[0].isEmpty()){
            return
        }

        // 动画索引
        val curSelectAnswerAnimIdx by viewModel.getCurSelectAnswerAnimIdx()
        val curSelectQuestionIdx by viewModel.getCurSelectQuestionIdx()
        val curSelectAnswerAnimIsFinished by viewModel.isSelectAnswerAnim()
        // curPb animates from 0 to 1 over 200 ms when the flag becomes true. Reaching 1f records
        // curSelectAnswerAnimIdx through onProgressFinished, and animating back to 0f calls
        // nothing.
        val curPb = animateFloatAsState(
            targetValue = if (curSelectAnswerAnimIsFinished) 1f else 0f,
            animationSpec = tween(durationMillis = 200),
            finishedListener = {
                if (it == 1f) onProgressFinished(curSelectAnswerAnimIdx)
            }
        )

        val totalQuestionCount = viewModel.totalQuestionCount
        // This second guard protects the fraction in CurAnswerProgressBarView and the counter text
        // from a zero total, even when the nested list itself is not empty.
        if(totalQuestionCount == 0){
            return
        }

        // Turns the flat question index into two values: the part index (element 0) and the
        // position inside that part (element 1). These select the bean from the nested question
        // list.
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
                ComposeImage(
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

                        // The counter is 1-based, so flat index 0 shows as 1 next to the total.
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

                        // The track is 250dp wide, so at question 45 of 90 the fill is 250 * 45 /
                        // 90 = 125dp.
                        CurAnswerProgressBarView(
                            paddingStart = 12,
                            width = 250,
                            height = 8,
                            backgroundColor = Color(0xFFECECEC),
                            progressColor = Color(0xFF00C0A9),
                            progress = curQuestionIdx + 1,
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
                    // Each option row decides its text and fill colors from the selection stored
                    // for the current question. Unselected rows use the neutral gray, and the
                    // selected row uses the teal pair.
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

                        Box(
                            modifier = with(Modifier) {
                                // Because clip comes before background and drawBehind in the
                                // chain, both the fill and the sweep stay inside the 5dp corners.
                                // drawBehind paints after the background and before the text, so
                                // the sweep shows over the fill and under the label.
                                padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 12.dp)
                                    .fillMaxWidth().then(clip(RoundedCornerShape(5.dp)).background(bgColor))
                                    .drawBehind {
                                        //绘制动画
                                        if (curSelectQuestionIdx == curQuestionIdx &&
                                            curSelectAnswerAnimIdx == indexOfAnswer
                                        ) {
                                            // The sweep grows from the left edge. A 300px row at a
                                            // curPb of 0.4 shows a 120px bar, and only the row
                                            // matching both animated indices draws it.
                                            drawRect(
                                                color = selectAnimColor,
                                                size = Size(size.width * curPb.value, size.height)
                                            )
                                        }
                                    }.then(
                                        clickable {
                                            //点选
                                            resetSelectionState(this@TestQuestionActivity, curQuestionIdx, indexOfAnswer, 0f)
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
                            viewModel.onPreQuestion()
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
                            // After the last question is answered, this ends the test instead of
                            // advancing. At the same moment the label switches to the text from
                            // resultOrProfileLabel.
                            if (isLast) {
                                loadTestResultOrAd()
                            } else {
                                viewModel.onNextQuestion()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (isLast) resultOrProfileLabel() else "下一题",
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

    @Composable
    fun QuestionView() {
        // Keeps the State holders and not their values. Reading .value during composition
        // subscribes this function to changes, and reading it inside a lambda gives the value at
        // the moment the lambda runs.
        val questionList = viewModel.getQuestionList()
        val curSelect = viewModel.getSelectAnswers()
        val curSelectQuesIdx = viewModel.getCurQuestionIdx()
        // Both checks are needed before indexing the first part. An empty outer list, or an empty
        // first part, leaves the card undrawn.
        if (!questionList.value.isEmpty() && !questionList.value[0].isEmpty()) {
            val curAnimSelect = viewModel.getCurSelectAnswerAnimIdx()
            val curSelectQuestion = viewModel.getCurSelectQuestionIdx()
            val showAnim = viewModel.isSelectAnswerAnim()
            // 选项点击动画
            val itemTextAlpha = animateFloatAsState(
                targetValue = if (showAnim.value) 1f else 0f,
                animationSpec = tween(200),
                finishedListener = SliderCompleteListener(this@TestQuestionActivity, curAnimSelect, 0)
            )

            val mode = viewModel.mode
            var partIdxList = viewModel.getPartIdxInDoubleList(curSelectQuesIdx.value)
            // The first element of partIdxList picks the part and the second picks the question
            // inside it. Both must be in range for the nested list, or this indexing throws.
            val questionBean = questionList.value[partIdxList[0]][partIdxList[1]]

            var singlePartQuesCount: Int
            var partName = ""
            // Only modes 1 and 3 count questions per part. Example: with partPerCountArr [10, 8]
            // and a mapping of [1, 2], mode 3 shows question 3 of 8 in part 2 of 2. Other modes
            // use the overall total.
            if (mode == 1 || mode == 3) {//分组模式
                singlePartQuesCount = viewModel.partPerCountArr[partIdxList[0]]
                partName = viewModel.partsName[partIdxList[0]]
            } else {
                singlePartQuesCount = viewModel.totalQuestionCount
            }

            // Sets side padding and card height by mode: mode 3 uses 4dp and 452dp, mode 5 uses
            // 2dp and 456dp, and the rest use 12dp and 492dp. The divider below adds 10dp to the
            // same padding on each side.
            val blocksRowPadding = if (mode == 3) 4 else if (mode == 5) 2 else 12
            val blocksBoxHeight = if (mode == 3) 452.dp else if (mode == 5) 456.dp else 492.dp
            Column(modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // Puts a header above the card by mode. Modes 1 and 2 add the part progress line
                // under their titles, and a mode with no branch, such as 4, shows nothing here.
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
                            // The part counter is 1-based and counts against the number of entries
                            // in partPerCountArr. The part name is shown in red between the
                            // brackets.
                            Text(text = "第${partIdxList[0].plus(1)}/${viewModel.partPerCountArr.size}组：", fontSize = 16.sp, color = Color(0xFF4D4D4F))
                            Text(text = "【${viewModel.partsName[partIdxList[0]]}】", fontSize = 16.sp, color = Color(0xFFDA4242))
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
                    // Chooses the card background image by mode. Every mode other than 3 and 5
                    // uses the same image.
                    val imgSrcId = when(mode){
                        3 -> R.drawable.test_question_health_bg
                        5 -> R.drawable.test_question_meditation_bg
                        else -> R.drawable.test_question_mbti_bg
                    }
                    ComposeImage(Modifier.fillMaxSize(), imgSrcId)
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Mode 3 shows the position inside the current part. Every other mode
                        // shows the overall counter and progress bar from showAnswerProgress.
                        if (mode == 3) {
                            Text(text = "第${partIdxList[1].plus(1)}/${singlePartQuesCount}题",fontSize = 14.sp, color = Color(0xFF313030),
                                modifier = Modifier
                                    .padding(start = 40.dp, top = if (mode == 3) 22.dp else 85.dp)
                                    .fillMaxWidth(),
                                fontWeight = FontWeight.Bold)
                        } else {
                            showAnswerProgress(curSelectQuesIdx.value)
                        }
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
                        // The question text is bold and padded 34dp on each side. Its height
                        // varies with the text, which shifts the options down inside the
                        // fixed-height card.
                        Text(text = questionBean.question,fontSize = 14.sp, color = Color(0xFF313030),
                            modifier = Modifier
                                .padding(start = 34.dp, top = 34.dp,end = 34.dp,bottom = 0.dp)
                                .fillMaxWidth(),
                            fontWeight = FontWeight.Bold)
                        // The options column scrolls on its own, so long answer lists stay inside
                        // the fixed card height instead of overflowing it.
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
                                // A selected row gets the highlight gradient and accentColor text.
                                // Any other row gets the neutral gradient and dividerColor text.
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
                                        // The rectangle grows from the center. At an alpha of a,
                                        // the top-left corner is half the row size times (1 - a)
                                        // and the size is the full size times a. For a 300x60px
                                        // row at 0.5, that gives an offset of (75, 15) and a size
                                        // of 150x30. Its opacity rises with a as well.
                                        if (curAnimSelect.value == i && curSelectQuestion.value == curSelectQuesIdx.value) {
                                            val yOffset = (size.height / 2) * (1 - itemTextAlpha.value)
                                            val xOffset = (size.width / 2) * (1 - itemTextAlpha.value)
                                            drawRoundRect(color = highlightColor.copy(alpha = itemTextAlpha.value), topLeft = Offset(xOffset, yOffset), size = Size(width = size.width * itemTextAlpha.value, height = size.height * itemTextAlpha.value), cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()))
                                        }
                                    }
                                    .clickable {
                                        // Ignore clicks while the selection animation is running
                                        if (itemTextAlpha.value == 0f) {
                                            // itemTextAlpha.value is 0f here because of the guard
                                            // above, so resetSelectionState always starts the
                                            // animation from this call.
                                            resetSelectionState(this@TestQuestionActivity, curSelectQuesIdx.value, i, itemTextAlpha.value)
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

    /**
     * 当前答题进度条
     */
    @Composable
    fun CurAnswerProgressBarView(
        paddingStart: Int,
        width: Int,
        height: Int,
        backgroundColor: Color,
        progressColor: Color,
        progress: Int,
        total: Int
    ) {
        // Gives the fraction of the track to fill. Callers must keep total above zero, because a
        // zero total makes this float division produce infinity or NaN instead of throwing.
        // Example: progress 3 with total 28 gives about 0.107.
        val progressWidth = progress.toFloat() / total
        Box(
            modifier = Modifier
                .padding(
                    start = paddingStart.dp
                )
                .size(width = width.dp, height = height.dp)
                .clip(shape = RoundedCornerShape(size = (height / 2).dp))
                .background(color = backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width = (width * progressWidth).dp)
                    .clip(shape = RoundedCornerShape(size = (height / 2).dp))
                    .background(color = progressColor)
            )
        }
    }

    @Composable
    fun TestViewDaily() {
        val questionList = viewModel.getQuestionList()
        val curQuestionIdx = viewModel.getCurQuestionIdx()
        val selectAnswers = viewModel.getSelectAnswers()

        // .toInt() is applied to the index before it is used. Completion is worked out before the
        // empty-list check and later drives the right-hand button's label and action.
        val answerCompleted = viewModel.isAnswerCompleted(curQuestionIdx.value.toInt(), selectAnswers.value)

        // Stops before indexing [0] while the question list or its first part is still empty.
        if (questionList.value.isEmpty() || questionList.value[0].isEmpty()) {
            return
        }

        val curSelectAnswerAnimIdx = viewModel.getCurSelectAnswerAnimIdx()
        val curSelectQuestionIdx = viewModel.getCurSelectQuestionIdx()
        val isSelectAnswerAnim = viewModel.isSelectAnswerAnim().value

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
        // Returns before any layout when there are no questions, so the header and the buttons are
        // not drawn either.
        if (questionCount == 0) return
        // Maps the flat index to a part index and a position inside that part before looking up
        // the question.
        val idxList = viewModel.getPartIdxInDoubleList(curQuestionIdx.value.toInt())
        val target = questionList.value[idxList[0]][idxList[1]]

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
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
                ComposeImage(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    R.drawable.img_question_card_bg
                )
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
                        // Shows the 1-based position next to the total, separated by a thin 1x12dp
                        // vertical bar.
                        Text(
                            text = "第${curQuestionIdx.value.toInt() + 1}题",
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color.White,
                            fontSize = 17.sp
                        )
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
                        // The selected row gets a blue fill with white text, and every other row
                        // gets gray with dark text. The clip and the background go into
                        // backModifier so they are applied before the highlight draw.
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

                        // DrawBehindHighlight and ProgressUpdateAction receive the State holders
                        // themselves, not their values, together with the row's index and the
                        // animation state.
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
                            resultOrProfileLabel()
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

    @Composable
    fun answerPartProgressView(){

        val partPerCountArr = viewModel.partPerCountArr
        val partsName = viewModel.partsName

        // Draws nothing when there are no parts, when the counts and the names do not line up one
        // to one, or when the first name is null. This keeps the indexing below within bounds.
        if (partPerCountArr.isEmpty() || partPerCountArr.size != partsName.size || partsName[0] == null){
            return
        }

        val partSize = partPerCountArr.size

        // Half of the first and last label widths, so the line runs between the centers of the end labels
        val startText = partsName[0]
        val startTextSize = DeviceUtils.sp2px(12f)
        val startTextWidth = if (startText.isEmpty()) {
            0f
        } else {
            // Measures the label with a Paint whose size comes from DeviceUtils.sp2px at 12,
            // matching the fontSize of the labels drawn below. An empty label counts as zero
            // width.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = startTextSize
            paint.isFakeBoldText = false
            paint.measureText(startText)
        }
        // Half of the converted label width becomes the line's start padding, so the line begins
        // under the middle of the first label instead of at its edge.
        val startLeftMarginPx = DeviceUtils.px2dp(startTextWidth) / 2f

        val endText = partsName[partSize - 1]
        val endTextSize = DeviceUtils.sp2px(12f)
        val endTextWidth = if (endText.isEmpty()) {
            0f
        } else {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = endTextSize
            paint.isFakeBoldText = false
            paint.measureText(endText)
        }
        // Does the same for the last label, giving the line's end padding so the line stops under
        // the middle of that label.
        val endRightMarginPx = DeviceUtils.px2dp(endTextWidth) / 2f

        // Counts the answers recorded so far. Every part's icon below compares this single count
        // against cumulative part boundaries.
        val selectAnswerLength = viewModel.getSelectAnswerLength()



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
            // Draws a 2dp line padded 8dp from the top, so it runs from 8dp to 10dp and its middle
            // sits at 9dp, the center of the 18dp icons.
            Box(
                modifier = Modifier
                    .padding(start = startLeftMarginPx.dp, end = endRightMarginPx.dp, top = 8.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(cardColor)
            )

            // SpaceBetween puts the first and the last column at the row's edges, which is why the
            // line's end paddings are measured from those two labels.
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
                        // partAllLength becomes the running total of questions up to and including
                        // this part, and partOneLengthMin is the total before it. Example: with
                        // counts [7, 7, 7, 7], part 2 has a range from 14 to 21.
                        var partAllLength = 0
                        if (index >= 0){
                            for (i in 0..index){
                                partAllLength += partPerCountArr[i]
                            }
                        }
                        val partOneLengthMin = if (index > 0){partAllLength - partPerCountArr[index]}else{0}

                        // Compares the answer count with the part's range. Example: with counts
                        // [7, 7, 7, 7] and 10 answers, part 0 shows completed (10 ≥ 7), part 1
                        // shows under way (7 < 10 < 14), and parts 2 and 3 show not yet started. A
                        // count exactly equal to a part's lower bound, such as 7 for part 1, still
                        // counts as not started.
                        val flag = selectAnswerLength > 0
                        val imageId = if (flag){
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


                        ComposeImage(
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
    fun explainView(){
        // Shows fixed notes at 9sp. testViewOther composes this only in mode 2.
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

    override fun interceptKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key code goes to confirmExit and true is returned, so modes 3 and 5 close at once
        // and the other modes ask first.
        confirmExit()
        return true
    }

    // 点击下一题 检查答案 拿出info
    private fun onNextClicked(answerCompleted: Boolean) {
        // Until every answer is in, the tap moves to the next question; selectAnswer passes
        // false here, so it never submits.
        if (!answerCompleted) {
            // Returning here keeps an incomplete test from reaching the completion action below.
            viewModel.onNextQuestion()
            return
        }
        // Once every answer is in, the answer sheet offers the report.
        ActivityActionLambda(this, 8).invoke()
    }

    private fun handleInfoNullProgress() {
        // Restarts the test through the view model's reTest.
        viewModel.reTest()
    }

    @Composable
    fun NextAndPreBtnView() {
        val questionList by viewModel.getQuestionList()
        val curQuestionIdx by viewModel.getCurQuestionIdx()
        val selectAnswers by viewModel.getSelectAnswers()
        // Completion comes from the delegated states, so this function recomposes when the index
        // or the answers change and the button label follows.
        val answerCompleted = viewModel.isAnswerCompleted(curQuestionIdx, selectAnswers)
        // Checks only the outer list. The card drawn above this does its own check on the first
        // part.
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
                                // Steps back through the view model. How it behaves on the first
                                // question is up to onPreQuestion.
                                viewModel.onPreQuestion()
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
                // Shows the next-question label until completion, then the label from
                // resultOrProfileLabel.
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
        val intValue = viewModel.getCurQuestionIdx().value
        // The question index is read at call time, and block is given an empty lambda, so only
        // onAnswerCompleted has an effect from this call.
        viewModel.onSelectAnswer(
                currentQuestionIdx = intValue,
                selectAnswerIdx = index,
                onAnswerCompleted = { onNextClicked(false) },
                block = {},
        )
    }

    fun resultOrProfileLabel(): String {
        // Modes 1 and 2 show the profile-completion label. Every other mode shows the view-result
        // label.
        return if (viewModel.mode == 1 || viewModel.mode == 2) "完善信息" else "查看结果"
    }

    @Composable
    fun testViewModeFive() {
        // Starts as false, so the daily questions show until the LiveData delivers a true value.
        // After that the result page replaces them.
        val checkTestResult by viewModel.checkTestResultState.observeAsState(false)
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            ComposeImage(Modifier.fillMaxSize(), R.mipmap.ic_daily_test_bg)
            Column(
                    modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                androidHeaderBarView("测试", false, 0)
                // Both branches sit inside the same scrolling column under one header. Switching
                // to the result keeps the mode-5 background image in place.
                if (checkTestResult) showDailyResult() else TestViewDaily()
            }
        }
    }
}

/**
 * Follows a LiveData as Compose state while the composition's lifecycle owner is active, as
 * androidx.compose.runtime.livedata.observeAsState does (that artifact is not on the build path).
 */
@Composable
private fun <T> LiveData<T>.observeAsState(initial: T): State<T> {
    // Uses the lifecycle owner from the composition, so updates arrive only while that owner is at
    // least started, following LiveData's usual rules.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Seeds the state with the LiveData's current value, or with initial if it holds null.
    // remember has no keys here, so this seed is taken only once for the call site.
    val state = remember { mutableStateOf(value ?: initial) }
    // Keyed on both the LiveData and the owner. If either changes, the old observer is removed and
    // a new one is attached.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        // Removing the observer on dispose ensures that the LiveData no longer updates a state
        // that has left the composition.
        onDispose { removeObserver(observer) }
    }
    return state
}
