package CyveNia;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * RxJava [Consumer] that unconditionally invokes the wrapped [action] with the emitted value.
 */
public final class ActionConsumer implements Consumer {

    // Variant index supplied by the caller; every variant invokes the action.
    public final int variant;
    public final Function1 action;

    public ActionConsumer(final Function1 action, final int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public void accept(final Object it) {
        // Each emitted value reaches the action unchanged, with no filtering or type check here.
        action.invoke(it);
    }
}
