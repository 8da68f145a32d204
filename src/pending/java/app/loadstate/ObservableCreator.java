package app.loadstate;

import io.reactivex.Observable;

public abstract class ObservableCreator {
    // 提供网络请求的 Observable
    public final <T> Observable<T> createNetworkObservable( AdCallbacks.ImageLoaderState block) {
        // Both methods wrap the same block with iQEEqi; only the second argument differs, 6 here
        // and 7 below, so that number selects the behaviour.
        Observable<T> samplePack = Observable.create(new androidx.activity.result.iQEEqi(block, 6));
        return samplePack;
    }
    public final <T> Observable<T> createObservable( AdCallbacks.ImageLoaderState block) {
        Observable<T> samplePack = Observable.create(new androidx.activity.result.iQEEqi(block, 7));
        return samplePack;
    }

    
}
