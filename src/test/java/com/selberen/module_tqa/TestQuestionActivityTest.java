package com.selberen.module_tqa;

import static compose.ComposeScreens.drainFrame;
import static compose.ComposeScreens.findRoot;
import static compose.ComposeScreens.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import app.bean.TqaArgumentBean;
import backend.BackendServer;
import backend.TestBackend;

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestQuestionActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = TestBackend.startLoggedIn(context);
    }

    @After
    public void tearDown() {
        drainFrame();
        server.stop();
    }

    private static SemanticsNode rootNode(TestQuestionActivity activity) {
        return findRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The nearest clickable node whose own texts include the given one. */
    private static SemanticsNode clickableWith(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickableWith(child, text);
            if (found != null) return found;
        }
        boolean clickable = node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick());
        return clickable && texts(node).contains(text) ? node : null;
    }

    /** Lets replies and animation frames run until all the texts are on screen. */
    private static List<String> awaitTexts(TestQuestionActivity activity, String... wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = texts(rootNode(activity));
            if (shown.containsAll(List.of(wanted))) break;
            Thread.sleep(50);
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(wanted)));
        return shown;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dailyTestShowsTheServersQuestionsAndAnAnswerMovesOn() throws Exception {
        // As DailyTestTipActivity starts it: the test's version, tested count and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionActivity.class)
                .putExtra("tqa_arguments", new TqaArgumentBean("daily1", 3021, "你是哪种社交电池"));
        TestQuestionActivity activity = Robolectric.buildActivity(TestQuestionActivity.class, intent).setup().get();

        awaitTexts(activity, "测试:你是哪种社交电池", "3021人已测过", "第1题", "共2题", "周末你更想：", "出门见朋友", "在家充电");

        AccessibilityAction<Function0<Boolean>> click = (AccessibilityAction<Function0<Boolean>>)
                clickableWith(rootNode(activity), "在家充电").getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();

        List<String> shown = awaitTexts(activity, "第2题", "连续社交三天后你：", "依然精神", "需要独处");
        assertTrue(shown.toString(), !shown.contains("周末你更想："));
    }
}
