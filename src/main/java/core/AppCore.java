package core;

import android.app.Application;
import android.content.Context;

import app.analytics.Analytics;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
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
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * The route groups ARouter's compiler wrote (the router's own and this build's), added by hand:
     * Robolectric has no dex for ARouter to scan. Before init, so init finds its interceptor service.
     * "app" is the AROUTER_MODULE_NAME that pom.xml hands the compiler.
     */
    private static void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            for (String module : new String[] {"arouterapi", "app"}) {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                        .getConstructor().newInstance()).loadInto(groups);
            }
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
