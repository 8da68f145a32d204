/*
 * Routes a successful response to a follow-up chosen by actionType. Type 0 refreshes user info and
 * runs a no-argument callback. Type 1 stores the returned int as the record id and then runs the
 * callback. Any other value treats the target as a pay view model that is polling an order. The
 * target and callback must have the types each branch casts them to, or the cast throws. On error,
 * only the payment branch reacts, by reinitializing the payment.
 */
package app.testquestion.callbacks;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selberen.library_base.mvvm.base.BaseViewModel;
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.library_network.bean.BaseIntDataBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import callback.BeanCallback;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TestActionCallback implements BeanCallback {

    public final BaseViewModel target;
    public final Function<?> resultCallback;
    public final int actionType;

    public TestActionCallback(BaseViewModel target, Function<?> resultCallback, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(BaseBean baseBean) {

        switch (actionType)
        {
            case 0:
                ((TestQuestionViewModel)target).getUserInfo();
                ((Function0<?>)resultCallback).invoke();
                return;
            case 1:
                BaseIntDataBean baseIntDataBean = (BaseIntDataBean)baseBean;
                ((TestQuestionViewModel)target).setRecordId(baseIntDataBean.getData());
                ((Function0<?>)resultCallback).invoke();
                return;
            default:
                BaseComposeCommonPayViewModel payViewModel = (BaseComposeCommonPayViewModel) target;
                // Responses that arrive while not paying are ignored. Otherwise the poll count
                // rises first, and the callback maps the response to an order status. Status 2
                // triggers the success handler and a reset. For any other status, the third poll
                // (count reaches 3) resets the payment.
                if ((Boolean) ((MutableStateFlow) payViewModel.isPaying()).getValue())
                {
                    payViewModel.setQueryOrderCount(payViewModel.getQueryOrderCount() + 1);
                    Function1<Object, ?> imageLoaderState = (Function1<Object, ?>)resultCallback;
                    int status = ((Number) imageLoaderState.invoke(baseBean)).intValue();
                    payViewModel.getOrderPayStatus().setValue(status);
                    if (status == 2) {
                        payViewModel.onPayStatusSuccess();
                        payViewModel.reInitializePay();
                    } else if (payViewModel.getQueryOrderCount() >= 3) {// 轮询订单状态3次，如果未支付成功则重置支付状态
                        payViewModel.reInitializePay();
                    }
                }
                return;
        }
        
    }

    @Override
    public void onError(Throwable throwable) {
        
        switch (actionType)  
        {
            case 0:
                return;
            case 1:
                return;
            default:
                ((BaseComposeCommonPayViewModel) target).reInitializePay();
                return;
        }
    }
}
