/*
 * Wraps a Kotlin block in an RxJava Observable. Observable.create runs the block again for each
 * subscriber, and the block must emit and terminate on its own. The two methods have the same
 * body.
 */
package app.loadstate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ObservableCreator {
    // 提供网络请求的 Observable
    public final <T> Observable<T> createNetworkObservable( Function1<ObservableEmitter<T>, Unit> block) {
        // Both methods hand the emitter to the block.
        Observable<T> samplePack = Observable.create(block::invoke);
        return samplePack;
    }
    public final <T> Observable<T> createObservable( Function1<ObservableEmitter<T>, Unit> block) {
        Observable<T> samplePack = Observable.create(block::invoke);
        return samplePack;
    }

    
}
