/*
 * Handles the daily test result response. It takes the value of the first data entry whose field
 * is "analyse" and publishes it to the view model's result state. It then marks the result check
 * as done, whether or not such an entry was found.
 */
package app.testquestion.callbacks;

import androidx.compose.runtime.MutableState;

import callback.BeanCallback;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.DailyTestResultBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Objects;

public final class AnalyseResultCallback implements BeanCallback {

    public final TestQuestionViewModel viewModel;

    public AnalyseResultCallback(TestQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(BaseBean baseBean) {
        DailyTestResultBean dailyTestResultBean = (DailyTestResultBean) baseBean;
        for (DailyTestResultBean.DataBean dataBean : dailyTestResultBean.getData()) {
            // Objects.equals tolerates a null field. The break keeps the first match, so a later
            // duplicate "analyse" entry is ignored.
            if (Objects.equals(dataBean.getField(), "analyse")) {
                ((MutableState) viewModel.getDailyTestResultValue()).setValue(dataBean.getValue());
                break;
            }
        }
        viewModel.getCheckTestResultState().setValue(true);
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
