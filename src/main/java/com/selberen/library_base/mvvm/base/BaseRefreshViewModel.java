/*
 * Adds a pull-to-refresh mode on top of the base view model. The isRefreshing flag routes each
 * request callback either to the refresh handlers here or to the load handlers inherited from the
 * base class. onRefreshing sets the flag and posts REFRESHING, and every refresh outcome clears it
 * and posts one result value to refresh_state, so a refresh lasts from that call until its first
 * outcome. Fetched items are published through rlst, and handleDataListSuccess picks no-data or
 * success by the list's size.
 */
package com.selberen.library_base.mvvm.base;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import app.loadstate.ObservableCreator;
import app.loadstate.RefreshState;

/**
 * @数据刷新 可以继承该类
 * 即 刷新对应于 init  以及数据下拉刷新
 *
 */
abstract public class BaseRefreshViewModel<R extends ObservableCreator,RLST> extends BaseViewModel<R> {

    /**
     * Latest item list for the screen; observers see each replacement.
     */
    private final MutableLiveData<List<RLST>> rlst;
    private final MutableLiveData<RefreshState> refresh_state;

    /**
     * Cause of the last refresh error, kept for the view to read.
     */
    private Throwable refresh_error;

    private boolean isRefreshing;

    public BaseRefreshViewModel(Application app) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(app);
        this.rlst = new MutableLiveData<>();
        this.refresh_state = new MutableLiveData<>();
    }


    /**
     * The list is published before the state is chosen, so observers already hold the data when
     * success is posted; an empty list still replaces the old one, and a null list throws on
     * size().
     */
    public void handleDataListSuccess(List<RLST> newList) {
        this.getRlst().setValue(newList);
        if (this.getRlst().getValue().size() == 0){
            this.onSetStateNoData();
        }else {
            this.onSetStateSuccess();
        }
    }


    @Override
    public void onHandleSuccess(Object bean, boolean b) {
    }

    @Override
    public void onSetStateStateSubscribe() {
        if (isRefreshing()){
            onRefreshing();
        }else {
            onLoading();
        }
    }

    @Override
    public void onSetStateTimeout() {
        if (isRefreshing()){
            onRefreshTimeOut();
        }else {
            onLoadTimeOut();
        }
    }

    @Override
    public void onSetStateError(Throwable e) {
        if (isRefreshing()){
           this.onRefreshError(e);
        }else {
            onLoadError(e);
        }
    }

    @Override
    public void onSetStateConnectError() {
        if (isRefreshing()){
            this.onRefreshConnectError();
        }else {
            onLoadConnectError();
        }
    }

    @Override
    public void onSetStateNoNetwork() {
        if (isRefreshing()){
            this.onRefreshNoNetwork();
        }else {
            onLoadNoNetwork();
        }
    }

    @Override
    public void onSetStateNoData() {
        if (isRefreshing()){
            onRefreshNoData();
        }else {
             onLoadNoData();
        }
    }

    @Override
    public void onSetStateSuccess() {
        if (isRefreshing()){
            onRefreshSuccess();
        }else {
            onLoadSuccess();
        }
    }


    public void onRefreshing(){
        // The flag is set before posting, so an observer reacting to REFRESHING already sees
        // isRefreshing as true.
        this.isRefreshing = true;
        this.refresh_state.setValue(RefreshState.REFRESHING);
    }

    public void onRefreshTimeOut(){
        this.isRefreshing = false;
        this.refresh_state.setValue(RefreshState.REFRESH_TIMEOUT);
    }

    public void onRefreshError(Throwable e){
        this.isRefreshing = false;
        // Stored before the state is posted, so an observer of REFRESH_ERROR can read it through
        // getRefresh_error.
        this.refresh_error = e;
        this.refresh_state.setValue(RefreshState.REFRESH_ERROR);
    }

    public void onRefreshConnectError(){
        this.isRefreshing = false;
        this.refresh_state.setValue(RefreshState.REFRESH_CONNECT_ERROR);
    }

    public void onRefreshNoNetwork(){
        this.isRefreshing = false;
        this.refresh_state.setValue(RefreshState.REFRESH_NO_NETWORK);
    }

    public void onRefreshNoData(){
        this.isRefreshing = false;
        this.refresh_state.setValue(RefreshState.REFRESH_NO_DATA);
    }

    public void onRefreshSuccess(){
        this.isRefreshing = false;
        this.refresh_state.setValue(RefreshState.REFRESH_SUCCESS);
    }

    public final MutableLiveData<List<RLST>> getRlst() {
        return rlst;
    }

    public final MutableLiveData<RefreshState> getRefresh_state() {
        return refresh_state;
    }

    public final Throwable getRefresh_error() {
        return refresh_error;
    }

    public final void setRefresh_error(Throwable refresh_error) {
        this.refresh_error = refresh_error;
    }


    public final boolean isRefreshing() {
        return isRefreshing;
    }


    /**
     * Changing the flag here posts nothing to refresh_state; it only changes where the next
     * callback is routed.
     */
    public final void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }
}
