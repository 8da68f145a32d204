/*
 * Raw RxJava Observer that forwards one stream's events to a BaseViewModel and to a
 * caller-supplied callback. The callback is cast on every event, so it must be a BeanCallback when
 * kind is 0 and a ResultCallback otherwise, or a ClassCastException is thrown. On each item and on
 * each error the callback is notified first and the view model second, both with the same
 * isRefresh flag. The showLoading flag goes only to the view model on subscribe. The showError
 * flag goes only to the view model on error.
 */
package app.loadstate;

import com.selberen.library_base.mvvm.base.BaseViewModel;
import com.selberen.library_network.bean.BaseBean;

import callback.BeanCallback;
import callback.ResultCallback;

import exception.ApiCode10000Exception;
import exception.ApiMessageException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ViewModelObserver
    implements Observer

{
    // 0：结果是 BaseBean，按返回码分发给 BeanCallback；其他：结果直接交给 ResultCallback
    public final int kind;
    public final BaseViewModel viewModel ;
    public final boolean isRefresh ;
    public final boolean showLoading ;
    public final Object callback;
    public final  boolean showError;

    public  ViewModelObserver(BaseViewModel viewModel , boolean toRefresh, boolean showLoading, Object callback, boolean showError, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.isRefresh=toRefresh;
        this.showLoading=showLoading;
        this.callback = callback;
        this.showError=showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs once when the stream is subscribed, before any onNext or onError. The Disposable is
        // not stored, so this observer cannot cancel the stream.
        viewModel. onHandleSubscribe(isRefresh, showLoading);
    }

    @Override
    public void onNext(Object t  ) {
        switch (kind) {
            case 0: {
                BaseBean bean = (BaseBean) t;
                int code = bean.getCode();
                // Codes 0 and 200 count as success. Any other code is routed to the error path
                // without calling onError of this observer. For example, code 500 builds an
                // ApiMessageException from msg, and code 10000 builds an ApiCode10000Exception.
                if (code != 0 && code != 200) {
                    if (code != 10000) {
                        bean.getCode();
                        String msg = bean.getMsg();
                        // A null msg becomes an empty string, so the exception message is never
                        // null.
                        String message = msg == null ? "" : msg;
                        ApiMessageException error = new ApiMessageException(message);
                        ((BeanCallback) callback).onError(error);
                        viewModel.onHandleError(error, isRefresh, showError);
                    } else {
                        bean.getMsg();
                        ApiCode10000Exception error = new ApiCode10000Exception();
                        ((BeanCallback) callback).onError(error);
                        viewModel.onHandleError(error, isRefresh, showError);
                    }
                } else {
                    ((BeanCallback) callback).onResult(bean);
                    viewModel.onHandleSuccess(bean, isRefresh);
                }
                return;
            }
            // Any kind other than 0 passes the item through unchecked, whatever its type.
            default:
                ((ResultCallback) callback).onSuccess(t);
                viewModel. onHandleSuccess(t, isRefresh);
                return;
        }
    }

    @Override
    public  void onError(Throwable e  ) {
        switch (kind) {
            case 0:
                // Only kind 0 prints the stack trace before forwarding the error.
                e.printStackTrace();
                ((BeanCallback) callback).onError(e);
                viewModel.onHandleError(e, isRefresh, showError);
                return;
            default:
                ((ResultCallback) callback).onError(e);
                viewModel.onHandleError(e, isRefresh, showError);
                return;
        }
    }


    @Override
    public void onComplete() {

    }
}
