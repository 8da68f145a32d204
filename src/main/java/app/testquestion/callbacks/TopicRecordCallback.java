/*
 * Passes the test record's id and topic record to a two-argument callback.
 */
package app.testquestion.callbacks;

import callback.BeanCallback;
import com.selberen.library_business.bean.test.TestRecordBean;
import com.selberen.library_network.bean.BaseBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicRecordCallback implements BeanCallback {

    public final Function2<? super Integer, ? super String, Unit> callback;

    public TopicRecordCallback(Function2<? super Integer, ? super String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(BaseBean baseBean) {
        TestRecordBean testRecordBean = (TestRecordBean) baseBean;
        // A response without data still calls the callback, with 0 and an empty string, so each
        // successful response produces exactly one call.
        if (testRecordBean.getData() != null) {
            callback.invoke(testRecordBean.getData().getId(), testRecordBean.getData().getTopicRecord());
        } else {
            callback.invoke(0, "");
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
