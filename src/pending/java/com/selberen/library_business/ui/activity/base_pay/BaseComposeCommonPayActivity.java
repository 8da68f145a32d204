package com.selberen.library_business.ui.activity.base_pay;

import common.PollConsumer;

import events.EventHub;
import events.FragmentHolder;

import state.MutableIntState;

import android.os.Bundle;
import android.os.Looper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.Lifecycle;

import wxpay.WxPayEvent;

import com.selberen.library_base.compose.BaseComposeMvvmActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import observer.LiveDataObserver;

import paycallback.OneArgFunction;
import paycallback.PayCallback;
import paycallback.PayingCollector;
import paycallback.StateCollector;

import ui.handler.UiHandler;

@StabilityInferred(parameters = 0)
public abstract class BaseComposeCommonPayActivity<VM extends BaseComposeCommonPayViewModel<? extends BaseComposeCommonPayRepository>> extends BaseComposeMvvmActivity<VM> {

    public static final int DEFAULT_FLAG = 0;
    public Disposable queryDisposable;
    /**
     * Callbacks are handled on the main looper, so they can touch views directly.
     */
    public final UiHandler callbackHandler = new UiHandler(this, Looper.getMainLooper(), 2);

    @Override
    public final void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);
        // Unregistered in onDestroy. Register only once per instance, or events arrive twice.
        EventHub.getInstance().register(this);
    }

    /**
     * Polls three times, at 0 s, 2 s and 4 s, because intervalRange(0, 3, 0, 2, SECONDS) emits 0,
     * 1 and 2.
     */
    public final void startOrderQueryPolling() {
        // Resets the query count so each new polling run starts counting from zero.
        getViewModel().setQueryOrderCount(DEFAULT_FLAG);
        // Only one polling run may be active. Starting again cancels the earlier run instead of
        // running both.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        queryDisposable = Observable.intervalRange(0, 3, 0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollConsumer(new PayCallback(this, 1), 1));
    }

    @Override
    public final void onPostInit() {
        // Observing with this activity as owner stops updates once it is destroyed.
        getViewModel().getOrderPayStatus().observe(this, new LiveDataObserver(new PayCallback(this, DEFAULT_FLAG), 14));
    }

    @Override
    public final void onInitData() {
        Lifecycle.State state = Lifecycle.State.CREATED;
        // All three collectors run only while the lifecycle is at least CREATED.
        launchInLifecycle(state, new PayingCollector(this, null));
        launchInLifecycle(state, new OneArgFunction(this, null));
        launchInLifecycle(state, new StateCollector(this, null));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventHub.getInstance().unregister(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // On return to the foreground with a payment still marked as paying, polling restarts, but
        // only for pay type 1.
        if ((Boolean) ((MutableIntState) getViewModel().isPaying()).getValue()) {
            if (((Number) ((MutableIntState) getViewModel().getPayType()).getValue()).intValue() == 1) {
                startOrderQueryPolling();
            }
        }
    }

    @FragmentHolder
    public final void onWxPayEvent(WxPayEvent event) {
        // Always throws a NullPointerException.
        throw null;
    }

    /**
     * Subclasses decide what happens once payment completes.
     */
    public abstract void onPaymentFinished();

}
