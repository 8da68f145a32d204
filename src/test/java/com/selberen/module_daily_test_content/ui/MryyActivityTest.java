/*
 * Opens MryyActivity for today's date against a BackendServer that has logged in and applied
 * config. It checks that the day's quote loads, that praise raises the count only once, and that
 * sharing builds a poster and passes it on to the WeChat SDK. Replies arrive off the main thread,
 * so await polls a TextView while idling the main looper, and TestBackend.await polls other
 * conditions. The share test reads the dialog fragment's views and the requests the server
 * recorded.
 */
package com.selberen.module_daily_test_content.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import CyveNia.AdCache;

import backend.BackendServer;
import backend.TestBackend;

import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;

import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MryyActivityTest {
    /**
     * Started by setUp and stopped by tearDown for each test; its received list records every
     * request for the assertions.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The device logged in (praise needs the token) and the config applied, as the splash screen leaves them.
        server = TestBackend.startWithConfig(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper until the view shows the expected text (replies arrive off the main thread). */
    private static String await(TextView view, String expected) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds; it returns whatever text is shown at the
        // end, so the caller's assertEquals reports the actual value when the wait runs out.
        for (int i = 0; i < 200 && !expected.equals(view.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void theSharePosterCarriesTheQrImageAndSharingHandsItOn() throws Exception {
        // An SDK API object is set in AdCache.wxApi before the activity is built, so the share
        // path has one to hand the image to.
        AdCache.wxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MryyActivity.class)
                .putExtra("date", LocalDate.now().toString());
        MryyActivity activity = Robolectric.buildActivity(MryyActivity.class, intent).setup().get();
        await(activity.findViewById(R.id.dtc_tv_content), "生活不是等待风暴过去，而是学会在雨中跳舞。");

        activity.findViewById(R.id.dtc_share_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is taken as the first fragment of the activity's fragment manager, so
        // it must be the first one added by then.
        OnePageShareWxImageDialog share = (OnePageShareWxImageDialog) activity.getSupportFragmentManager().getFragments().get(0);
        View root = share.getDialog().getWindow().getDecorView();
        ImageView qr = root.findViewById(R.id.one_share_qr);
        ImageView poster = root.findViewById(R.id.one_share_preview);
        // Both images load asynchronously; the recorded request for /img/qr.png then confirms that
        // the QR image came from the server.
        TestBackend.await(() -> qr.getDrawable() != null && poster.getDrawable() != null);
        assertTrue(server.received.stream().anyMatch(r -> r.path.equals("/img/qr.png")));

        root.findViewById(R.id.one_share_chat).performClick();
        // Tapping chat writes the poster to wx_share_image/mryy.png under the app's external files
        // directory.
        assertTrue(new File(activity.getExternalFilesDir(null), "wx_share_image/mryy.png").isFile());
        // The WeChat SDK takes it and finds no WeChat app here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheDaysQuoteAndPraisesItOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MryyActivity.class)
                .putExtra("date", LocalDate.now().toString());
        MryyActivity activity = Robolectric.buildActivity(MryyActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.dtc_tv_content);
        TextView count = activity.findViewById(R.id.dtc_tv_count);
        assertEquals("生活不是等待风暴过去，而是学会在雨中跳舞。", await(content, "生活不是等待风暴过去，而是学会在雨中跳舞。"));
        // The base screen runs onPostInit twice, so the day loads twice; praise after both replies.
        for (int i = 0; i < 100 && server.received.stream().filter(r -> r.path.equals("/api/getMryy")).count() < 2; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The starting count is taken from the loaded screen, so the test does not depend on the
        // server's praise number.
        int before = Integer.parseInt(count.getText().toString());

        activity.findViewById(R.id.dtc_iv_praise_icon).performClick();
        // One praise adds exactly one: a count of 7 becomes 8.
        assertEquals(String.valueOf(before + 1), await(count, String.valueOf(before + 1)));

        activity.findViewById(R.id.dtc_iv_praise_icon).performClick();
        // The await waits for before + 2 but the assertion expects before + 1, so the full
        // 10-second wait must pass with the count unchanged, showing a second tap adds nothing.
        assertEquals(String.valueOf(before + 1), await(count, String.valueOf(before + 2)));
    }
}
