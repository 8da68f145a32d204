package notice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages for the view models (the same helper arouter.core.LogTag holds): a toast on the
 * main thread, a repeat of the last message within 3 seconds skipped.
 */
public final class LogTag {
    private static String lastMessage;
    private static long lastTime;

    private LogTag() {
    }

    public static void showMessage(Context context, String message) {
        long now = System.currentTimeMillis();
        if (message == null || (message.equals(lastMessage) && now - lastTime < 3000L)) {
            return;
        }
        lastMessage = message;
        lastTime = now;
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }
}
