/*
 * Decides whether an exchange is available for the view model's current test mode. The response
 * lists versions with counts, and a version qualifies when it matches the mode and its count is
 * above zero. The single boolean answer goes to the supplied callback.
 */
package app.testquestion.callbacks;

import callback.BeanCallback;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExchangeAvailableCallback implements BeanCallback {

    public final TestQuestionViewModel viewModel;
    public final Function1<? super Boolean, Unit> resultCallback;

    public ExchangeAvailableCallback(TestQuestionViewModel viewModel, Function1<? super Boolean, Unit> resultCallback) {
        this.viewModel = viewModel;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(BaseBean baseBean) {
        CheckMbtiExchangeBean checkMbtiExchangeBean = (CheckMbtiExchangeBean) baseBean;
        boolean isAvailable = false;
        // Mode 1 pairs with "simple", 2 with "full", 3 with "physique" and 6 with "scl-90", and
        // any other mode reports false. The flag is only ever set, never cleared, so one
        // qualifying entry anywhere in the list is enough. For example, mode 2 with entries
        // simple:3 and full:0 gives false.
        for (CheckMbtiExchangeBean.DataBean dataBean : checkMbtiExchangeBean.getData()) {
            String version = dataBean.getVersion();
            if (viewModel.getMode() == 1 && Objects.equals(version, "simple") && dataBean.getNumber() > 0) {
                isAvailable = true;
            } else if (viewModel.getMode() == 2 && Objects.equals(version, "full") && dataBean.getNumber() > 0) {
                isAvailable = true;
            } else if (viewModel.getMode() == 3 && Objects.equals(version, "physique") && dataBean.getNumber() > 0) {
                isAvailable = true;
            } else if (viewModel.getMode() == 6 && Objects.equals(version, "scl-90") && dataBean.getNumber() > 0) {
                isAvailable = true;
            }
        }
        resultCallback.invoke(isAvailable);
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
