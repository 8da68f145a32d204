/*
 * start() launches one activity at a time and polls each in rounds until the app asks for another
 * activity or the rounds run out. Each round lets the app run, then looks in turn for a newly
 * started activity, a shown skip text and a new showing dialog. The fields carry state across
 * activities: ran collects the chain printed at the end, and shot numbers the screenshots. find
 * searches views depth first, and runFor alternates idling the main looper with short sleeps.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: plays the host's part only. Robolectric makes the Application named in the
 * manifest; this starts the backend stand-in, then the activity that answers the MAIN/LAUNCHER
 * intent, lets the app run, taps the consent button of a dialog the app shows (as a first-run user
 * would) and the skip of a splash ad the ad SDK stand-in shows, starts every activity the app asks
 * for, and writes a PNG of each screen it reaches to target/screens/. Runs only with
 * -Dapp.start=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File screens = new File("target/screens");
    private final List<String> ran = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws Exception {
        // Assume rather than assert, so a normal test run reports this test as skipped, not
        // failed.
        Assume.assumeTrue(Boolean.getBoolean("app.start"));
        BackendServer server = BackendServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The server is stopped here because the try/finally that otherwise stops it has not begun
        // yet.
        if (found.isEmpty()) {
            System.out.println("No MAIN/LAUNCHER activity in the manifest");
            server.stop();
            return;
        }
        launch.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        Intent next = launch;
        // ShadowDialog keeps returning the latest dialog, so this remembers the one handled;
        // without it the same dialog would be shot and tapped again every round.
        Dialog answered = null;
        try {
            while (next != null) {
                Activity activity = startActivity(next);
                next = null;
                // At most 100 rounds of about 100 ms each, roughly ten seconds per activity,
                // before its screen counts as the end.
                for (int step = 0; step < 100 && next == null; step++) {
                    runFor(100);
                    next = shadowOf(app).getNextStartedActivity();
                    View skip = next == null ? find(activity.getWindow().getDecorView(), v -> v instanceof TextView
                            && ((TextView) v).getText().toString().contains("跳过") && v.isShown()) : null;
                    if (skip != null) {
                        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-ad");
                        System.out.println("Skipping the splash ad");
                        skip.performClick();
                        // The next round lets the app react to the tap before any dialog is looked
                        // at.
                        continue;
                    }
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (next == null && dialog != null && dialog != answered && dialog.isShowing()) {
                        answered = dialog;
                        screenshot(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                        View agree = find(dialog.getWindow().getDecorView(), v -> v.getId() != View.NO_ID
                                && v.getId() == v.getResources().getIdentifier("btn_agree", "id", v.getContext().getPackageName()));
                        // A dialog without the button is still marked answered, so it is shot only
                        // once.
                        if (agree != null) {
                            System.out.println("Tapping the consent button");
                            agree.performClick();
                        }
                    }
                }
                if (next == null) screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-end");
            }
        } finally {
            // Runs even when an activity throws, so the chain reached so far is still printed.
            System.out.println("Activities that ran: " + String.join(" -> ", ran));
            server.stop();
        }
    }

    private Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before it is read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        ran.add(cls.getSimpleName());
        runFor(300);
        // An activity that called finish during these steps gets no screenshot.
        if (!activity.isFinishing()) screenshot(activity.getWindow().getDecorView(), cls.getSimpleName());
        return activity;
    }

    /** Lets the app's main looper and its network threads run for the given time. */
    private void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // idle() runs the main looper's due work, and sleeping between calls gives the app's other
        // threads real time to post their replies.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs what was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void screenshot(View decor, String name) throws Exception {
        // An unmeasured view has a zero side, and createBitmap throws on a zero size, so the view
        // is skipped.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The counter is raised first and padded to two digits. The third shot, of
        // DailyTestTipActivity, is written as 03-DailyTestTipActivity.png, so the files sort in
        // capture order.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getPath());
    }
}
