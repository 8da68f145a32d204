/*
 * Chooses up to two recommended daily tests from the response and publishes them to the view
 * model's recommendation list. An empty response leaves the list untouched, and a single entry is
 * published as is. With two or more entries, two are drawn at random.
 */
package app.testquestion.callbacks;

import androidx.compose.runtime.MutableState;

import callback.BeanCallback;
import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class RecommendTestCallback implements BeanCallback {

    public final TestQuestionViewModel viewModel;

    public RecommendTestCallback(TestQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(BaseBean baseBean) {
        DailyTestBean dailyTestBean = (DailyTestBean) baseBean;

        if (!dailyTestBean.getData().isEmpty()) {
            List<DailyTestBean.DataBean> data;
            if (dailyTestBean.getData().size() < 2) {
                data = dailyTestBean.getData();
                ((MutableState) viewModel.getRecommendDailyTestList()).setValue(data);
            } else {
                // Pick two different entries at random
                List<DailyTestBean.DataBean> dataBeans = dailyTestBean.getData();
                DailyTestBean.DataBean dataBean2 = CollectionsKt.random(dataBeans, Random.Default);
                // The first pick is removed from the response's own list, changing that list, so
                // the second draw cannot return it again. With exactly two entries, both are
                // published in random order.
                dataBeans.remove(dataBean2);
                DailyTestBean.DataBean dataBean3 = CollectionsKt.random(dataBeans, Random.Default);
                data = CollectionsKt.arrayListOf(new DailyTestBean.DataBean[]{dataBean2, dataBean3});
                ((MutableState) viewModel.getRecommendDailyTestList()).setValue(data);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
