/*
 * Drives ApiClient against a local BackendServer that is started fresh for each test, and points
 * the client at it through the api.base.url system property. Every call reports through a Reply
 * latch. A test blocks in await until onSuccess or onFailure fires, then reads the server's
 * received log through last() to check the method, query, headers and body. The checks cover query
 * values, the app headers, the token taken from AppStateHub, and device headers that depend on the
 * stored consent flag. They also cover JSON POST bodies, 401 and refused-connection failures, and
 * AppStateHub keeping values across a rebuild.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.ui.AppStateHub;
import backend.BackendServer;

import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies a real application Context and SharedPreferences, which
 * ApiClient and AppStateHub read.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;
    private Context context;

    /** Waits for the one reply of a call. */
    static final class Reply implements ApiCallback {
        /**
         * The count of one means the first callback releases await; a second callback would change
         * the fields without anyone waiting for it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String body;
        Exception error;

        @Override public void onSuccess(String response) { body = response; done.countDown(); }
        @Override public void onFailure(Exception e) { error = e; done.countDown(); }

        /**
         * Fails the test after 10 seconds with no reply. It returns this, so chains such as
         * r.await().body read the fields written before countDown, which makes them visible to the
         * waiting thread.
         */
        Reply await() throws InterruptedException {
            assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The property is read when a call is made, not once: serverDownReachesOnFailure changes
        // it after setUp and gets a connection failure.
        System.setProperty("api.base.url", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        // Dropping the singleton means getInstance rebuilds the hub from the preferences, so no
        // token or consent flag from an earlier test leaks in.
        AppStateHub.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BackendServer.Received last() {
        // The newest recorded request. The caller must have awaited a reply first, or the request
        // may not be logged yet; on an empty log this throws IndexOutOfBoundsException.
        return server.received.get(server.received.size() - 1);
    }

    /**
     * deviceLogin answers with the token as its data string. Storing it under device_token is what
     * makes later getAuthorized calls send it.
     */
    private String login() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", "device-1");
        Reply r = new Reply();
        ApiClient.getAuthorized(context, "/api/deviceLogin", r, params);
        String token = new JSONObject(r.await().body).getString("data");
        AppStateHub.getInstance(context).putString2("device_token", token);
        return token;
    }

    @Test
    public void getWithParamsSendsQueryAndAppHeaders() throws Exception {
        AppStateHub.getInstance(context).putString2("device_token", "t1");
        Map<String, Object> params = new HashMap<>();
        params.put("page", 2);
        // A null value still goes out as the key with an empty value, as the check on tag shows.
        params.put("tag", null);
        Reply r = new Reply();
        ApiClient.getWithParams(context, "/api/getEverydayTest", r, params);

        JSONObject reply = new JSONObject(r.await().body);
        assertEquals(2, reply.getJSONArray("data").length());
        BackendServer.Received got = last();
        assertEquals("GET", got.method);
        assertEquals("2", got.query.get("page"));
        assertEquals("", got.query.get("tag"));
        assertEquals("t1", got.headers.get("token"));
        assertEquals("alpha", got.headers.get("channel"));
        assertEquals(context.getPackageName(), got.headers.get("packagename"));
        assertEquals("Android", got.headers.get("device-platform"));
        assertEquals("1.0.0", got.headers.get("host-version"));
        // The app name header arrives URL-encoded, so it is decoded before comparing it with the
        // application label.
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                URLDecoder.decode(got.headers.get("host-app-name"), "UTF-8"));
        // With a token stored and no consent flag, no device-id header is sent.
        assertNull(got.headers.get("device-id"));
    }

    @Test
    public void getAuthorizedLogsInWithoutTokenThenUsesTheStoredToken() throws Exception {
        String token = login();
        BackendServer.Received loginCall = last();
        assertEquals("device-1", loginCall.query.get("deviceId"));
        // The login goes without a token header because none is stored yet, but it carries
        // device-id.
        assertFalse(loginCall.headers.containsKey("token"));
        assertTrue(loginCall.headers.containsKey("device-id"));

        // OkHttp logs through java.util.logging on its own threads, hence the thread-safe list and
        // a handler that only collects messages.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler okHttpLog = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(okHttpLog);
        Map<String, Object> page = new HashMap<>();
        page.put("page", 2);
        Reply signIn = new Reply();
        ApiClient.getAuthorized(context, "/api/token/signin", signIn, page);
        signIn.await();
        // The handler is removed once the reply is in, so later calls in the run do not log into
        // this list.
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(okHttpLog);
        assertEquals("2", last().query.get("page"));
        // The token header is logged with the fixed text asserted here, and the raw token appears
        // in no logged line.
        assertTrue(logged.contains("token: ██"));
        assertFalse(String.join("\n", logged).contains(token));
        Reply info = new Reply();
        ApiClient.getAuthorized(context, "/api/token/getUserInfoByToken", info, null);
        JSONObject data = new JSONObject(info.await().body).getJSONObject("data");
        assertEquals(10, data.getInt("gold"));
        assertEquals(token, last().headers.get("token"));
        assertNull(last().headers.get("device-id"));

        // After the consent flag is stored, device-id and device-model return even though a token
        // is sent.
        AppStateHub.getInstance(context).putBoolean2("privacy_dialog_shown", true);
        Reply again = new Reply();
        // An empty String-keyed map is accepted in the params position just like null.
        ApiClient.getAuthorized(context, "/api/token/computeSigninNumber", again, new HashMap<String, String>());
        assertEquals(1, new JSONObject(again.await().body).getJSONObject("data").getInt("thisSigninNum"));
        assertTrue(last().headers.containsKey("device-id"));
        assertTrue(last().headers.containsKey("device-model"));
    }

    @Test
    public void getAuthorizedWithUnknownTokenReachesOnFailure() throws Exception {
        // A token the backend does not know yields HTTP 401. The client turns that into onFailure,
        // so body stays null and the error message starts with the status.
        AppStateHub.getInstance(context).putString2("device_token", "not-a-token");
        Reply r = new Reply();
        ApiClient.getAuthorized(context, "/api/token/getUserInfoByToken", r, null);
        assertNull(r.await().body);
        assertTrue(r.error.getMessage().startsWith("HTTP 401"));
    }

    @Test
    public void postJsonSendsParamsAsJsonBodyAndTokenOnlyWhenStored() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", 7);
        Reply r = new Reply();
        ApiClient.postJson(context, "/api/getEverydayTask", r, params);
        r.await();
        assertEquals("POST", last().method);
        // The params map becomes a JSON object body, so orderId arrives as the number 7.
        assertEquals(7, new JSONObject(last().body).getInt("orderId"));
        assertTrue(last().headers.get("content-type").startsWith("application/json"));
        // No token header: setUp cleared the hub and nothing has been stored yet.
        assertFalse(last().headers.containsKey("token"));

        String token = login();
        Reply share = new Reply();
        // Marks the third task as done on the server. postEverydayTask then POSTs to
        // /api/getEverydayTask with the stored token, and the third entry of the returned list
        // reports it accomplished.
        ApiClient.getAuthorized(context, "/api/token/updateEverydayTask/3", share, null);
        share.await();
        Reply tasks = new Reply();
        ApiClient.postEverydayTask(context, tasks, new HashMap<String, Object>());
        JSONObject shareTask = new JSONObject(tasks.await().body).getJSONArray("data").getJSONObject(2);
        assertEquals(token, last().headers.get("token"));
        assertEquals("/api/getEverydayTask", last().path);
        assertTrue(shareTask.getBoolean("isAccomplish"));
    }

    @Test
    public void serverDownReachesOnFailure() throws Exception {
        int port;
        // Binding port 0 reserves a free port, and closing it leaves nothing listening there. The
        // call is therefore refused and arrives as a ConnectException in onFailure.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port);
        Reply r = new Reply();
        ApiClient.getAuthorized(context, "/api/getSystemControl", r, null);
        assertTrue(r.await().error instanceof ConnectException);
    }

    @Test
    public void appStateHubKeepsWhatScreensStore() {
        AppStateHub hub = AppStateHub.getInstance(context);
        // Unset keys read as an empty string and false, not null.
        assertEquals("", hub.getString2("user_name"));
        assertFalse(hub.getBoolean2("sign_receive"));
        hub.putString2("user_name", "用户1");
        hub.putBoolean2("sign_receive", true);

        // Rebuilding the hub shows the puts were written to the app_preferences file, not only
        // held in memory, which the direct SharedPreferences read confirms.
        AppStateHub.instance = null;
        AppStateHub reread = AppStateHub.getInstance(context);
        assertEquals("用户1", reread.getString2("user_name"));
        assertTrue(reread.getBoolean2("sign_receive"));
        assertEquals("用户1", context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("user_name", null));
    }
}
