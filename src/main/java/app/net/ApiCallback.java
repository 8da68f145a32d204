package app.net;

/**
 * Reply of one ApiClient call, delivered on the OkHttp thread: the response body text, or the
 * exception that stopped the call.
 */
public interface ApiCallback {
    /**
     * Called only for a 2xx reply whose body was read; a missing body arrives as "".
     */
    void onSuccess(String response);

    /**
     * Gets the IOException of a network failure, an unreadable body or a non-2xx status.
     */
    void onFailure(Exception e);
}
