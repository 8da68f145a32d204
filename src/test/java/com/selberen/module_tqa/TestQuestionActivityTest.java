package com.selberen.module_tqa;

import static compose.ComposeScreens.drainFrame;
import static compose.ComposeScreens.findRoot;
import static compose.ComposeScreens.tap;
import static compose.ComposeScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.semantics.SemanticsNode;

import app.advert.AdvertState;
import app.bean.TqaArgumentBean;
import backend.BackendServer;
import backend.TestBackend;

import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ui.testquestion.TestQuestionFooterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestQuestionActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The config the splash screen applies: ads on, with the test's reward and result slots.
        server = TestBackend.startWithConfig(context);
    }

    @After
    public void tearDown() {
        // Lets the pending Compose frame run before the looper is reset for the next test.
        drainFrame();
        server.stop();
    }

    private static SemanticsNode rootNode(TestQuestionActivity activity) {
        return findRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** Lets replies and animation frames run until all the texts are on screen. */
    private static List<String> awaitTexts(TestQuestionActivity activity, String... wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            // idleFor also moves the clock 50 ms, so animations advance, which idle alone would
            // not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = texts(rootNode(activity));
            if (shown.containsAll(List.of(wanted))) break;
            Thread.sleep(50);
        }
        // Reports the texts last seen once the 200 rounds run out.
        assertTrue(shown.toString(), shown.containsAll(List.of(wanted)));
        return shown;
    }

    /** Taps the option once the sweep of the one before has ended (its answer saved). */
    private static void click(TestQuestionActivity activity, String text) throws InterruptedException {
        TestBackend.await(() -> !((TestQuestionViewModel) activity.getViewModel()).isSelectAnswerAnim().getValue());
        tap(rootNode(activity), text);
    }

    /**
     * Opens the daily test as DailyTestTipActivity does, answers each question with the option of
     * that text, confirms the answer sheet that the last answer brings; returns the screen's texts
     * once the result is shown.
     */
    private List<String> takeTest(String version, String title, String[] questions, String[] answers, String record,
                                  String result) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionActivity.class)
                .putExtra("tqa_arguments", new TqaArgumentBean(version, 3021, title));
        TestQuestionActivity activity = Robolectric.buildActivity(TestQuestionActivity.class, intent).setup().get();
        for (int i = 0; i < answers.length; i++) {
            // For two answers, the first round waits for 第1题 and 共2题 together with the first
            // question and its option.
            List<String> shown = awaitTexts(activity, "第" + (i + 1) + "题", "共" + answers.length + "题", questions[i], answers[i]);
            // The previous question must be gone, so the page really moved on.
            if (i > 0) assertFalse(shown.toString(), shown.contains(questions[i - 1]));
            click(activity, answers[i]);
        }
        // The answers reach the stand-in as the test's record.
        TestBackend.await(() -> server.received.stream().anyMatch(r -> r.path.equals("/api/token/updateTestRecord")
                && r.body.contains("\"topicRecord\":\"" + record + "\"") && r.body.contains(version)));
        // The answer sheet must be the latest dialog and showing before its submit is tapped.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof TestQuestionFooterView
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.selberen.module_tqa.R.id.btn_submit).performClick();
        // The title is shown with the prefix 测试:.
        return awaitTexts(activity, "测试:" + title, result);
    }

    @Test
    public void dailyTestsOnTwoVersionsSendTheAnswersAndShowTheResultAfterTheRewardVideo() throws Exception {
        List<String> first = takeTest("101", "你是哪种社交电池", new String[]{"周末你更想：", "连续社交三天后你："},
                new String[]{"出门见朋友", "依然精神"}, "A,A", "你是一块满格的社交电池：和人相处越久越有精神，热闹就是你的充电桩。");
        // The other result must not show alongside the expected one.
        assertFalse(first.contains("你是一块需要定期充电的社交电池：热闹过后，留一点时间给自己。"));

        // The result banner slot off, the reward slot on: the result still comes after the video.
        AdvertState.rewardAd = new AdvertInfoBean();
        takeTest("102", "你的恋爱依恋类型", new String[]{"对方很久没回消息，你会：", "吵架之后你更希望："},
                new String[]{"反复查看手机", "马上把话说清"}, "B,B", "你是焦虑型依恋：你很在乎对方的回应，试着把安全感也交给自己。");
        // Also passes when no toast was shown at all.
        assertNotEquals("加载视频广告失败", ShadowToast.getTextOfLatestToast());
    }
}
