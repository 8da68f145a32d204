// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package permission;

import android.webkit.GeolocationPermissions;

import java.lang.ref.WeakReference;

public class AdDispatcher {
    public WeakReference<Object> contextRef;
    public WeakReference<Object> callbackRef;
    public GeolocationPermissions.Callback geolocationCallback;
    public String origin;
}
