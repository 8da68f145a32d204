// Stand-in for a renamed third-party library part merged into app.handler.ObjectWrapper; members as ObjectWrapper calls them.
package handlers;

import android.os.Bundle;

public interface PermissionCallback {
    void onPermissionResult(String[] permissions, Bundle extras);
}
