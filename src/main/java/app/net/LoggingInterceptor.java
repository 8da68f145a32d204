/*
 * An OkHttp interceptor that times each call from just before proceed until proceed returns, then
 * logs one debug line under the HttpRequest tag.
 */
package app.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each call's method, URL, status and time taken. */
public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 1,999,999 ns logs as 1 ms; a call whose proceed throws
        // logs nothing.
        Log.d("HttpRequest", request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1000000L + " ms");
        return response;
    }
}
