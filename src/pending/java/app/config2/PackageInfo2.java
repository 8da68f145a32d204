/*
 * Holds a package name, version code and public key, and converts them to a JSON object with the
 * short keys pn, v and pk; toString prints that JSON.
 */
package app.config2;

import app.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInfo2 {
    public final String packageName;
    public final String publicKey;
    public final int versionCode;

    public PackageInfo2(String packageName, int versionCode, String publicKey) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.publicKey = publicKey;
    }

    /**
     * Returns null for a null argument, and also when put throws JSONException, after logging it.
     */
    public static JSONObject toJson(PackageInfo2 packageInfo2) {
        JSONObject jSONObject = null;
        if (packageInfo2 == null) {
            return null;
        }
        try {
            jSONObject = new JSONObject()
                    .put("pn", packageInfo2.packageName)
                    .put("v", packageInfo2.versionCode)
                    .put("pk", packageInfo2.publicKey);
        } catch (JSONException e) {
            AppLogger.logError( e );
        }
        return jSONObject;
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" if toJson returned null.
        return String.valueOf( toJson( this ) );
    }
}
