/*
 * Shows one fixed layout as the screen's content when created; onCreate is final, so subclasses
 * cannot change this setup.
 */
package com.nordevex.mbtirgtest.irkekk10;

import android.app.Activity;
import android.os.Bundle;
import com.nordevex.mbtirgtest.R;

public class Nsraac2Activity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbtirgtest_com_nordevex_mbtirgtest_irkekk10_activity_nsraac2);
    }
}
