/*
 * Drives the payment flow of a Compose screen that is backed by a pay view model. Pay results
 * arrive by three routes: the view model's order status LiveData, three flow collectors started in
 * onInitData, and WeChat result events delivered through EventBus. While a WeChat payment is in
 * progress, either a success event or a return to the screen starts a short polling run that
 * queries the order three times. The EventBus registration made in observeViewModel is released in
 * onDestroy, so those two calls bracket the activity's life.
 */
package com.selberen.library_business.ui.activity.base_pay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.Bundle;
import android.os.Looper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.Lifecycle;

import arouter.core.LogTag;

import com.nordevex.mbtirgtest.event.Event;

import com.selberen.library_base.compose.BaseComposeMvvmActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import payment.flow.AlipayOrderFlowCollector;
import payment.flow.PayResultHandler;
import payment.flow.PayingStateFlowCollector;
import payment.flow.WxOrderFlowCollector;

import ui.handler.UiHandler;

@StabilityInferred(parameters = 0)
public abstract class BaseComposeCommonPayActivity<VM extends BaseComposeCommonPayViewModel<? extends BaseComposeCommonPayRepository>> extends BaseComposeMvvmActivity<VM> {

    /**
     * Zero is used both as the reset value for the view model's query count and as the mode passed
     * to the PayResultHandler that observes status.
     */
    public static final int DEFAULT_FLAG = 0;
    public Disposable queryDisposable;
    public final UiHandler callbackHandler = new UiHandler(this, Looper.getMainLooper(), 2);

    @Override
    public final void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);
        // greenrobot EventBus throws when the same subscriber registers twice, so this method must
        // run only once per instance.
        EventBus.getDefault().register(this);
    }

    public final void startOrderQueryPolling() {
        getViewModel().setQueryOrderCount(DEFAULT_FLAG);
        // Any earlier polling subscription is disposed first, so a second start does not run two
        // pollers at once. A second start can come from onStart after a success event has already
        // started one.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        // intervalRange(0, 3, 0, 2, SECONDS) emits 0, 1 and 2 at 0 s, 2 s and 4 s, then completes.
        // The values are produced on the computation scheduler and handled on the main thread.
        queryDisposable = Observable.intervalRange(0, 3, 0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultHandler(this, 1)::invoke);
    }

    @Override
    public final void onPostInit() {
        getViewModel().getOrderPayStatus().observe(this, new PayResultHandler(this, DEFAULT_FLAG)::invoke);
    }

    @Override
    public final void onInitData() {
        Lifecycle.State state = Lifecycle.State.CREATED;
        launchInLifecycle(state, (scope, continuation) -> new PayingStateFlowCollector(this).invoke(continuation));
        launchInLifecycle(state, (scope, continuation) -> new AlipayOrderFlowCollector(this).invoke(continuation));
        launchInLifecycle(state, (scope, continuation) -> new WxOrderFlowCollector(this).invoke(continuation));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both flow values are unboxed directly, so they must be non-null. Polling resumes on
        // return only when paying is true and the pay type is 1.
        if ((Boolean) ((MutableStateFlow) getViewModel().isPaying()).getValue()) {
            if (((Number) ((MutableStateFlow) getViewModel().getPayType()).getValue()).intValue() == 1) {
                startOrderQueryPolling();
            }
        }
    }

    /**
     * The WeChat pay result (WXPayEntryActivity): success polls the order while paying by WeChat
     * (pay type 1), a cancel or an error resets the pay state, as the Alipay result does.
     */
    @Subscribe
    public final void onWxPayEvent(Event.VxAliPay event) {
        if (event.code == 0) {
            if ((Boolean) ((MutableStateFlow) getViewModel().isPaying()).getValue()
                    && ((Number) ((MutableStateFlow) getViewModel().getPayType()).getValue()).intValue() == 1) {
                startOrderQueryPolling();
            }
        } else if (event.code == -2) {
            LogTag.showMessage("中途取消支付");
            getViewModel().reInitializePay();
        } else {
            LogTag.showMessage("支付异常");
            getViewModel().reInitializePay();
        }
    }

    public abstract void onPaymentFinished();

}
