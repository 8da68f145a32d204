// Stand-in for the Pangle (CSJ) ad SDK activity of the same name; the app only names it to keep screen auto-size off it.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Activity extends Activity {
}
