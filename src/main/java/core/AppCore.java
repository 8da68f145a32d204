package core;

import android.app.Application;
import android.content.Context;

import app.analytics.Analytics;

import java.util.Map;

/** The app's Application: keeps the one instance and hands the app context to the helpers. */
public class AppCore extends Application {
    private static AppCore instance;

    /** Set once the start-up work after privacy consent has run. */
    public boolean loggedIn;

    public static AppCore getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static void trackEvent(Context context, String eventId, Map<String, Object> attributes) {
        Analytics.logEvent(context, eventId, attributes);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Analytics.init(this);
    }
}
