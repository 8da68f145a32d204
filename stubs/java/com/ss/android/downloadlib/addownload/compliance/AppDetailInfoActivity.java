// Stand-in for the download activity of the same name in the Pangle (CSJ) ad SDK; the app only names it to keep screen auto-size off it.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppDetailInfoActivity extends Activity {
}
