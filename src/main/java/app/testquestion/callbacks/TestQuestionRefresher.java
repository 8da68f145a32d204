/*
 * Holds an activity and forwards onRefresh to its reload method.
 */
package app.testquestion.callbacks;

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

public final class TestQuestionRefresher {

    public final TestQuestionActivity activity;

    public TestQuestionRefresher(TestQuestionActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.reload();
    }
}
