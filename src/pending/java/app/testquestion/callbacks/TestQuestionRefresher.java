package app.testquestion.callbacks;

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import refresh.RefreshListener;

/**
 * Pull-to-refresh hook that reloads the test question screen.
 */
public final class TestQuestionRefresher implements RefreshListener {

    public final TestQuestionActivity activity;

    public TestQuestionRefresher(TestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The local is never read; only reload has an effect.
        int defaultMode = TestQuestionActivity.DEFAULT_MODE;
        activity.reload();
    }
}
