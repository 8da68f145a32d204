package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.AppStateHub;

import com.nordevex.mbtirgtest.SplashActivity;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the backend stand-in with the device logged in, as the splash screen leaves it. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the stand-in, points the app at it and stores the device token it hands out. */
    public static BackendServer startLoggedIn(Context context) throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        // Drops any cached hub so the token lands in this run's preferences.
        AppStateHub.instance = null;
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand the body back from the reply
        // thread.
        String[] body = new String[1];
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", "device-1");
        ApiClient.getAuthorized(context, "/api/deviceLogin", new ApiCallback() {
            @Override public void onSuccess(String s) { body[0] = s; done.countDown(); }
            // A failure still opens the latch. body[0] then stays null and the parse below fails
            // the setup.
            @Override public void onFailure(Exception e) { done.countDown(); }
        }, params);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        AppStateHub.getInstance(context).putString2("device_token", new JSONObject(body[0]).getString("data"));
        return server;
    }

    /**
     * Also applies the stand-in's config items as the splash screen does on a first run: it fetches
     * and parses them, then waits on its consent dialog.
     */
    public static BackendServer startWithConfig(Context context) throws Exception {
        BackendServer server = startLoggedIn(context);
        // The splash screen fetches and applies the config, then shows its consent dialog. The
        // first dialog to appear marks that point.
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        return server;
    }

    /** Idles the main looper until the replies have reached the screen. */
    public static void await(BooleanSupplier shown) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. Idling after each sleep runs the replies posted
        // to the main looper.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }
}
