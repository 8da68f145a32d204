/*
 * Reports either an untyped success result or the failure instead.
 */
package callback;

public interface ResultCallback {
    void onError(Throwable throwable);

    void onSuccess(Object result);
}
