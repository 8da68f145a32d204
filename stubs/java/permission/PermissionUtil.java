// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    public static String[] requiredPermissions = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
