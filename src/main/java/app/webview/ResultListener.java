/*
 * Callback interface that receives a result bundle together with an array of keys.
 */
package app.webview;

import android.os.Bundle;

public interface ResultListener {

    void onResult(String[] keys, Bundle result);

}
