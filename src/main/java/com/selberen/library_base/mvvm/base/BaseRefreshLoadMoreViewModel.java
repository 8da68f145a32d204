/*
 * Extends the refresh view model with paging: it tracks whether a load-more request is running,
 * which page is asked for, and where new items landed in the list. Each outcome callback from the
 * base class is routed by mode, checked in the order refreshing, loading more, then plain load, so
 * a running refresh takes precedence. Load-more outcomes go to loadMore_state, and a failed or
 * empty page steps the page counter back by one. A refresh saves the current page in lastPage and
 * restores it unless the refresh succeeds. isLoadingMore must be set, as onLoadingMore does,
 * before a request's callbacks arrive, or they are handled as a plain load.
 */
package com.selberen.library_base.mvvm.base;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;


import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.loadstate.LoadMoreState;
import app.loadstate.ObservableCreator;

/**
 * @数据刷新 + 数据加载更多 时可以继承该类
 * 即 刷新对应于 init  以及数据下拉刷新      加载更多数据对应于 上拉刷新与 加载更多
 *
 */
abstract public class BaseRefreshLoadMoreViewModel<R extends ObservableCreator,RLST> extends BaseRefreshViewModel<R,RLST> {

    /**
     * Mirror of rlst as List<Object>, rebuilt as a copy after every change to rlst,
     * so the two are always set together.
     */
    private final MutableLiveData<List<Object>> rlmlst;
    /**
     * Latest load-more outcome for the view to observe: LOADINGMORE while a page is fetched, then
     * one result value when the attempt ends.
     */
    private final MutableLiveData<LoadMoreState> loadMore_state;

    private Throwable loadMore_error;
    /**
     * Position where the last successful page was inserted, and how many items it added, for a
     * partial adapter update.
     */
    private int loadMoreStart;
    private int loadMoreCount;
    /**
     * True from onLoadingMore until a load-more outcome clears it; it selects the load-more branch
     * in every dispatcher below.
     */
    private boolean isLoadingMore;
    /**
     * Page of the latest request, starting at 1; raised by onLoadingMore and lowered again when
     * that page fails or comes back empty.
     */
    private int currentPage = 1;
    /**
     * Page saved when a refresh starts, so a refresh that does not succeed can put currentPage
     * back.
     */
    private int lastPage = 1;

    public BaseRefreshLoadMoreViewModel(Application app) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(app);
        this.rlmlst = new MutableLiveData<>();
        this.loadMore_state = new MutableLiveData<>();
    }


    @Override
    public void handleDataListSuccess(List<RLST> newList) {
        // A refresh replaces the whole list with the fresh first page; an empty result only
        // reports no data and keeps the old list.
        if (isRefreshing()){
            if (newList.size() == 0){
                this.onRefreshNoData();
            }else {
                this.getRlst().setValue(newList);
                this.getRlmlst().setValue(new ArrayList<Object>(newList));
                this.onRefreshSuccess();
            }
        }else if (isLoadingMore){
            if (newList.size() == 0){
                this.onLoadMoreNoData();
            }else {
                // Defaults for the case where there is nothing to append to: the page becomes the
                // whole list, starting at 0.
                int loadMoreStart = 0;
                int loadMoreCount = newList.size();

                // A missing or empty list is replaced rather than appended to.
                if (this.getRlst().getValue() == null ){
                    this.getRlst().setValue(newList);
                    this.getRlmlst().setValue(new ArrayList<Object>(newList));
                }else if (this.getRlst().getValue().size() == 0){
                    this.getRlst().setValue(newList);
                    this.getRlmlst().setValue(new ArrayList<Object>(newList));
                }else {
                    // append the new page to the existing list
                    List nlst = this.getRlst().getValue();
                    // Start is the old size, read before addAll; for example, 20 items plus 10 new
                    // gives start 20, count 10 and a list of 30.
                    loadMoreStart = nlst.size();
                    loadMoreCount = newList.size();
                    nlst.addAll(newList);
                    // Setting the same list object back still notifies observers, since LiveData
                    // dispatches every setValue.
                    this.getRlst().setValue(nlst);
                    this.getRlmlst().setValue(new ArrayList<Object>(this.getRlst().getValue()));
                }
                this.onLoadMoreSuccess(loadMoreStart,loadMoreCount);
            }
        }else {
            // Neither refreshing nor loading more, so this is the first plain load.
            if(newList.size() == 0){
                onLoadNoData();
            }else {
                this.getRlst().setValue(newList);
                this.getRlmlst().setValue(new ArrayList<Object>(newList));
                this.onLoadSuccess();
            }
        }
    }




    @Override
    public void onSetStateNoData() {
        // Same precedence as in handleDataListSuccess: refreshing first, then loading more, then a
        // plain load.
        if (isRefreshing()){
            onRefreshNoData();
        }else if (isLoadingMore){
            this.onLoadMoreNoData();
        }else {
            onLoadNoData();
        }
    }

    @Override
    public void onSetStateError(Throwable e) {
        if (isRefreshing()){
            this.onRefreshError(e);
        }else if (isLoadingMore){
            this.onLoadMoreError(e);
        }else {
            onLoadError(e);
        }
    }


    @Override
    public void onSetStateConnectError() {
        if (isRefreshing()){
            this.onRefreshConnectError();
        }else if (isLoadingMore){
            this.onLoadMoreConnectError();
        }else {
            onLoadConnectError();
        }
    }

    @Override
    public void onSetStateTimeout() {
        if (isRefreshing()){
            onRefreshTimeOut();
        }else if (isLoadingMore){
            onLoadMoreTimeout();
        }else {
            onLoadTimeOut();
        }
    }

    @Override
    public void onSetStateNoNetwork() {
        if (isRefreshing()){
            onRefreshNoNetwork();
        }else if (isLoadingMore){
            onLoadMoreNoNetwork();
        }else {
            onLoadNoNetwork();
        }
    }

    /**
     * Subscription decides the mode: refresh wins, else an ongoing load-more, else a plain load.
     * The page count was already raised by onLoadingMore before the request subscribed.
     */
    @Override
    public void onSetStateStateSubscribe() {
        if (isRefreshing()){
            onRefreshing();
        }else if (isLoadingMore){
            // Only the state is posted again; isLoadingMore and currentPage are left as they are.
            this.loadMore_state.setValue(LoadMoreState.LOADINGMORE);
        }else {
            onLoading();
        }
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // Remember the page reached, then restart at page 1; for example, on page 3 a refresh sets
        // lastPage 3 and currentPage 1.
        lastPage = currentPage;
        currentPage = 1;
    }

    @Override
    public void onRefreshTimeOut() {
        super.onRefreshTimeOut();
        // A refresh that ends without success returns to the page reached before it, for example
        // back to 3.
        currentPage = lastPage;
    }

    @Override
    public void onRefreshError(Throwable e) {
        super.onRefreshError(e);
        currentPage = lastPage;
    }

    @Override
    public void onRefreshConnectError() {
        super.onRefreshConnectError();
        currentPage = lastPage;
    }

    @Override
    public void onRefreshNoNetwork() {
        super.onRefreshNoNetwork();
        currentPage = lastPage;
    }

    @Override
    public void onRefreshNoData() {
        // An empty refresh also restores the old page, because the old list is kept in that case.
        super.onRefreshNoData();
        currentPage = lastPage;
    }

    @Override
    public void onRefreshSuccess() {
        // Success keeps currentPage at 1, so the next onLoadingMore moves to page 2.
        super.onRefreshSuccess();
    }

    public void onLoadingMore(){
        isLoadingMore = true;
        // Raised before the request, so getCurrentPage already returns the page being fetched; for
        // example, 1 becomes 2 after a refresh.
        currentPage ++;
        this.loadMore_state.setValue(LoadMoreState.LOADINGMORE);
    }

    public void onLoadMoreTimeout(){
        isLoadingMore = false;
        // Undoes the increment from onLoadingMore, so a retry asks for the same page again; for
        // example, 2 goes back to 1.
        currentPage --;
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_TIMEOUT);
    }

    public void onLoadMoreConnectError(){
        isLoadingMore = false;
        currentPage --;
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_CONNECT_ERROR);
    }

    public void onLoadMoreError(Throwable e){
        // Kept for getLoadMore_error so the view can show the cause.
        this.loadMore_error = e;
        isLoadingMore = false;
        currentPage --;
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_ERROR);
    }

    public void onLoadMoreNoNetwork(){
        isLoadingMore = false;
        currentPage --;
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_NO_NETWORK);
    }

    public void onLoadMoreNoData(){
        isLoadingMore = false;
        currentPage --;
        // An empty page also steps back, so the next attempt asks for that page again.
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_NO_DATA);
    }

    public void onLoadMoreSuccess(int loadMoreStart,int loadMoreCount){
        isLoadingMore =false;
        // Stored before the state is posted, so observers reading getLoadMoreStart and
        // getLoadMoreCount see this page's range.
        this.loadMoreStart = loadMoreStart;
        this.loadMoreCount = loadMoreCount;
        this.loadMore_state.setValue(LoadMoreState.LOADMORE_SUCCESS);
    }


    public final MutableLiveData<List<Object>> getRlmlst() {
        return rlmlst;
    }

    public final MutableLiveData<LoadMoreState> getLoadMore_state() {
        return loadMore_state;
    }

    public final Throwable getLoadMore_error() {
        return loadMore_error;
    }

    public final void setLoadMore_error(Throwable loadMore_error) {
        this.loadMore_error = loadMore_error;
    }

    public final int getLoadMoreStart() {
        return loadMoreStart;
    }

    public final void setLoadMoreStart(int loadMoreStart) {
        this.loadMoreStart = loadMoreStart;
    }

    public final int getLoadMoreCount() {
        return loadMoreCount;
    }


    public final void setLoadMoreCount(int loadMoreCount) {
        this.loadMoreCount = loadMoreCount;
    }

    public final boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Changing this directly decides which branch the dispatchers take for the next callback,
     * without posting any state.
     */
    public final void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public final int getCurrentPage() {
        return currentPage;
    }


    /**
     * Later increments and decrements start from this value.
     */
    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final int getLastPage() {
        return lastPage;
    }
    public final void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
}
