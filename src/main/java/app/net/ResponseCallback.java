/*
 * Turns OkHttp's asynchronous results into ApiCallback calls. Transport errors and body-read
 * errors are logged with kind and URL before onFailure, while non-2xx replies reach onFailure as
 * an IOException carrying the code and body, with no log line.
 */
package app.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an OkHttp reply to an ApiCallback. kind tells the call forms apart in the log:
 * 0 getAuthorized, 1 postEverydayTask, 2 postJson, 3 getWithParams.
 */
public final class ResponseCallback implements Callback {
    private final ApiCallback callback;
    private final int kind;

    public ResponseCallback(ApiCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("HttpRequest", "kind " + kind + " failed: " + call.request().url(), e);
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        // The body is read fully and closed before the status check, so error replies still report
        // their text; a null body counts as an empty string.
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        if (!response.isSuccessful()) {
            callback.onFailure(new IOException("HTTP " + response.code() + " " + body));
            return;
        }
        callback.onSuccess(body);
    }
}
